/*
 * Posts a JSON body to one URL and returns the reply as a single string. The constructor fixes the
 * URL and the entity. getServiceResponse builds a fresh client for each call, sends the post,
 * stores the HTTP status in the static status_code and closes the client before returning. A
 * timeout yields the connection_timeout string instead of a body, and other I/O errors yield null.
 */
package com.example.farsightdemo.servicecall;

import android.content.Context;
import android.net.http.AndroidHttpClient;
import android.util.Log;

import com.example.farsightdemo.R;
import com.example.farsightdemo.utils.Constant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPostHC4;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntityHC4;
import org.apache.http.params.HttpConnectionParams;

public class ServiceCall {
    private StringEntityHC4 stringEntity;
    String url = "";
    private HttpPostHC4 post;
    /**
     * Static, so it holds the status of whichever call, from any instance, received its response
     * last.
     */
    public static int status_code = 0;
    private Context mContext;
    /**
     * These are milliseconds, as HttpConnectionParams reads them: 500000 allows 500 seconds to
     * connect and 800000 allows 800 seconds of read silence.
     */
    public static final int CONNECTION_TIME_OUT = 500000;
    public static final int SOCKET_TIME_OUT = 800000;
    public ServiceCall(Context context, String url, StringEntityHC4 stringEntity) {
        super();
        // The hrportal.server setting (scheme, host and port) replaces the URL's own, keeping its path.
        String server = System.getProperty("hrportal.server");
        // The pattern matches the scheme and everything up to the first slash after it, so only
        // the path and query of the given URL survive. A URL without a scheme prefix does not
        // match and is kept as given.
        this.url = server == null ? url : url.replaceFirst("^[A-Za-z]+://[^/]+", server);
        post = new HttpPostHC4(this.url);
        this.stringEntity = stringEntity;
        mContext = context;
    }

    public String getServiceResponse() {
        AndroidHttpClient client = null;
        HttpResponse httpResponse = null;
        String result = null;
        BufferedReader in = null;
        client = AndroidHttpClient.newInstance("Android");
        HttpConnectionParams.setConnectionTimeout(client.getParams(), CONNECTION_TIME_OUT);
        HttpConnectionParams.setSoTimeout(client.getParams(), SOCKET_TIME_OUT);
        try {
            StringBuffer sb = new StringBuffer("");
            String line = "";
            post.setHeader(Constant.CONTENT_TYPE, Constant.APPLICATION_JSON);
            post.setHeader(Constant.ACCESS, Constant.APPLICATION_JSON);
            if (stringEntity != null)
            post.setEntity(stringEntity);
            httpResponse = client.execute(post);
            // The status is stored before the body is read, so it is set even when reading the
            // body then fails.
            status_code = httpResponse.getStatusLine().getStatusCode();
            in = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent(), Constant.UTF_8));
            // readLine strips line endings, so a multi-line body is joined without separators.
            while ((line = in.readLine()) != null) {
                sb.append(line);
            }
            result = sb.toString();
            Log.e("Response",result);
        } catch (ConnectTimeoutException e) {
            result = mContext.getString(R.string.connection_timeout);
        } catch (SocketTimeoutException e) {
            result = mContext.getString(R.string.connection_timeout);
        } catch (IOException e) {
            // other I/O errors leave the result null
        } finally {
            if (client != null) client.close();
        }
        return result;
    }
}
