// Stands in for the WeChat open SDK's ConstantsAPI (the served SDK's classes fail verification
// under Robolectric): the command type of an auth request and its response.
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_SENDAUTH = 1;
}
