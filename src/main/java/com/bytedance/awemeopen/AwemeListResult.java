package com.bytedance.awemeopen;

import com.bytedance.awemeopen.AwemeData;
import result.ResultHolder;

/**
 * Adds an awemeData result holder to what CallbackHolder already carries.
 */
public final class AwemeListResult extends CallbackHolder {
    public ResultHolder<AwemeData> awemeData;
}
