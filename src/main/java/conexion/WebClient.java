/*
 * Sends asynchronous GET and POST requests through one AsyncHttpClient per instance. Each relative
 * path gets the web service base read from Utils when the instance was built, and responses come
 * back through the caller's handler.
 */
package conexion;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import utils.Utils;

public class WebClient {
    private AsyncHttpClient client = new AsyncHttpClient();
    private  String BASE_URL;


    public WebClient(Context context){
        Utils utils = new Utils(context);
        BASE_URL = utils.getWebService();
    }

    public String getAbsoluteUrl(String relativeUrl) {
        // This is plain concatenation, so exactly one side must supply the separating slash.
        return BASE_URL + relativeUrl;
    }

    public void get(String url, RequestParams params,
                    AsyncHttpResponseHandler responseHandler) {
        client.get(getAbsoluteUrl(url), params, responseHandler);
    }

    public void post(String url, RequestParams params,
                     AsyncHttpResponseHandler responseHandler) {
        client.post(getAbsoluteUrl(url), params, responseHandler);
    }

}
