// Stands in for the mediation SDK's adapter base (com.bytedance.msdk.adapter.gdt.base, not served); only what the code calls.
// The slot a load is for.
package com.bytedance.msdk.adapter.gdt.base.config;

public interface MediationAdSlotValueSet {
}
