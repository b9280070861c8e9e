/*
 * Response message of type 10 that adds the ability state and type to the base response fields.
 * They use the same Bundle keys as the request's matching fields, so the values round-trip.
 */
package opensdk;

import android.annotation.SuppressLint;
import android.os.Bundle;

import apimodel.BaseResponse;

public final class AbilityResponse extends BaseResponse {
    public String abilityState;
    public int abilityType;

    @Override
    public int getType() {
        return 10;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString("_aweme_open_sdk_params_ability_state", abilityState);
        bundle.putInt("__aweme_open_sdk_params_ability_type", abilityType);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        this.abilityState = bundle.getString("_aweme_open_sdk_params_ability_state");
        // A bundle lacking the type key reads back as abilityType 0.
        this.abilityType = bundle.getInt("__aweme_open_sdk_params_ability_type");
    }
}
