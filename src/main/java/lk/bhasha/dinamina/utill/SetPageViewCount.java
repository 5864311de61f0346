/*
 * Records a page view for one post on a background thread, and only when DownloadData reports a
 * network. It sends the post id, a "json" format flag and the language chosen in AppHandler
 * through DownloadData.postDataOnGet, then logs the reply.
 */
package lk.bhasha.dinamina.utill;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SetPageViewCount extends AsyncTask<Void,Void,Void> {

    private static final String TAG = SetPageViewCount.class.getSimpleName();
    private int postID;
    private Context mContext;

    public SetPageViewCount(int postID, Context mContext) {
        this.postID = postID;
        this.mContext = mContext;
    }

    @Override
    protected Void doInBackground(Void... params) {

        // When offline nothing is sent and nothing is queued for later.
        if (DownloadData.isNetworkAvailable(mContext)) {
            List<NameValuePair> setPageViewCountNameValuePairs = new ArrayList<>();
            setPageViewCountNameValuePairs.add(new BasicNameValuePair("id", String.valueOf(postID)));
            setPageViewCountNameValuePairs.add(new BasicNameValuePair("format", "json"));
            setPageViewCountNameValuePairs.add(new BasicNameValuePair("language", AppHandler.getSelelctedLanguage(mContext)));

            String result = DownloadData.postDataOnGet("http://api.newsapp.example/v1/post/AddPostView", setPageViewCountNameValuePairs, mContext);
            // The reply is only logged; doInBackground returns null, so callers get no result.
            BhashaLog.d(TAG, result);
        }
        return null;
    }
}
