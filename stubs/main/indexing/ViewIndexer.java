// Stand-in for the Facebook SDK's ViewIndexer, under the app's renamed package (not served here): only the
// members the app calls; nothing leaves the machine.
package indexing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Indexes an activity's view tree (class names, ids and children) on the main thread. The SDK would
 * upload the tree; the stand-in keeps the last one in memory ({@link #getLastTree}).
 */
public final class ViewIndexer {

    private final WeakReference<Activity> activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile JSONObject lastTree;

    public ViewIndexer(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public JSONObject getLastTree() {
        return lastTree;
    }

    /** Indexes the activity's views on the main thread, once; nothing when the activity is gone. */
    public void schedule() {
        mainHandler.post(() -> {
            Activity current = activity.get();
            if (current == null || current.getWindow() == null) {
                return;
            }
            try {
                lastTree = index(current.getWindow().getDecorView());
            } catch (JSONException e) {
                lastTree = null;
            }
        });
    }

    private static JSONObject index(View view) throws JSONException {
        JSONObject node = new JSONObject();
        node.put("classname", view.getClass().getName());
        node.put("id", view.getId());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            JSONArray children = new JSONArray();
            for (int i = 0; i < group.getChildCount(); i++) {
                children.put(index(group.getChildAt(i)));
            }
            node.put("childviews", children);
        }
        return node;
    }
}
