/*
 * Keeps a shared list of open activities so screens can be closed in bulk or one at a time.
 * Activities enter through addActivity, which skips duplicates; finishAllExceptLogin finishes
 * every listed activity but leaves the list unchanged, while removeActivity drops one entry and
 * finishes it.
 */
package app.screenshot;

import android.app.Activity;

import com.weltavel.towncashierdesk.activity.NavLoginActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {


    public List<Activity> activities = new ArrayList<Activity>();

    public static ActivityStack instance;


    public static ActivityStack getInstance() {

        if (instance == null) {

            instance = new ActivityStack();

        }

        return instance;

    }

    // 添加Activity到容器中  

    public void addActivity(Activity activity) {

        if (!activities.contains(activity)) {

            activities.add(activity);

        }

    }

    //清除除了登录页以外的页面
    public void finishAllExceptLogin() {
        for (Activity activity : activities) {
            // Matches by simple class name, so the login screen survives each call.
            if (activity.getClass().getSimpleName().equals(NavLoginActivity.class.getSimpleName()))
                continue;
            activity.finish();
        }
    }

    //清除指定页面的接口
    public void removeActivity(Activity activity) {

        if (activity != null) {

            if (activities.contains(activity)) {

                activities.remove(activity);

            }

            activity.finish();
        }

    }

}
