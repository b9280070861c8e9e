/*
 * Request message of type 9 carrying an ability state, type and data. These are written to and
 * read back from an Android Bundle under fixed keys, on top of the base request fields.
 */
package opensdk;

import android.os.Bundle;

import apimodel.BaseRequest;

public final class AbilityRequest extends BaseRequest {
    public String abilityState;
    public int abilityType;
    public String abilityData;

    @Override
    public int getType() {
        return 9;
    }

    @Override
    public boolean checkArgs() {
        // A zero or negative abilityType fails validation even when the base arguments pass.
        return abilityType > 0 && super.checkArgs();
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        // The caller package is written here on top of what super.toBundle writes, but fromBundle
        // in this class does not read it back.
        bundle.putString("_bytedance_params_type_caller_package", callerPackage);
        bundle.putString("_aweme_open_sdk_params_ability_state", abilityState);
        bundle.putInt("__aweme_open_sdk_params_ability_type", abilityType);
        bundle.putString("__aweme_open_sdk_params_ability_data", abilityData);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        this.abilityState = bundle.getString("_aweme_open_sdk_params_ability_state");
        // getInt yields 0 for an absent key, so a bundle without the type key gives a request that
        // fails checkArgs.
        this.abilityType = bundle.getInt("__aweme_open_sdk_params_ability_type");
        this.abilityData = bundle.getString("__aweme_open_sdk_params_ability_data");
    }
}
