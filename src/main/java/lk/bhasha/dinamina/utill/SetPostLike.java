/*
 * Registers a like on a background thread when DownloadData reports a network, sending the post id
 * and user id through DownloadData.postDataOnGet and logging the reply.
 */
package lk.bhasha.dinamina.utill;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SetPostLike extends AsyncTask<String, String, String> {

    private static final String TAG = SetPostLike.class.getSimpleName();
    private Context mContext;

    public SetPostLike(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected String doInBackground(String... params) {

        if (DownloadData.isNetworkAvailable(mContext)) {
            // execute must be given the post id first and the user id second; with fewer than two
            // strings this throws ArrayIndexOutOfBoundsException.
            String postID = params[0];
            String userID = params[1];

            List<NameValuePair> setPostLikeNameValuePairs = new ArrayList<>();
            setPostLikeNameValuePairs.add(new BasicNameValuePair("id", postID));
            setPostLikeNameValuePairs.add(new BasicNameValuePair("user", userID));

            String result = DownloadData.postDataOnGet("http://api.newsapp.example/v1/like/AddLikePost", setPostLikeNameValuePairs, mContext);
            BhashaLog.d(TAG, result);
        }
        // The result is null whether or not the request ran, so callers cannot tell.
        return null;
    }
}
