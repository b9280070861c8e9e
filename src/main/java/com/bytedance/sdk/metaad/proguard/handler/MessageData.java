/*
 * Empty payload type; MessageHandler passes a message on only when its obj is one of these.
 */
package com.bytedance.sdk.metaad.proguard.handler;

public class MessageData {

}
