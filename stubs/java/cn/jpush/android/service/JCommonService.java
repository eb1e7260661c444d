/* Stand-in for JPush (cn.jpush.android.service), not served by the registry: the push service the
 * app's CommonService extends; nothing is pushed here, so it binds to nothing. */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
