package utils;

import com.qr.valsaza.base.MyApplication;
import com.valsaza.android.R;

import java.util.Collections;
import java.util.List;

/**
 * One check of the server addresses at a time: isChecking while the probes run, then result.
 */
public class NetworkDiagnosis {
    public static NetworkDiagnosis instance;

    public boolean isChecking;

    public Object result;

    public List<String> urlList =
            Collections.singletonList(MyApplication.getInstance().getString(R.string.api_base_url));
}
