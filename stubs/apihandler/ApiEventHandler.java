// Stands in for the Douyin OpenSDK's event handler (IApiEventHandler, here under a shrunk package
// name; the OpenSDK is not served): hears the requests and responses that come back in an intent,
// and intents that carry neither.
package apihandler;

import android.content.Intent;

import apimodel.BaseRequest;
import apimodel.BaseResponse;

public interface ApiEventHandler {
    void onReq(BaseRequest req);

    void onResp(BaseResponse resp);

    void onErrorIntent(Intent intent);
}
