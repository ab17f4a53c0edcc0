/*
 * Stand-in for Google Play services' OssLicensesMenuActivity (play-services-oss-licenses is not
 * served by the registry). The real one lists the licences gathered by a Gradle plugin; this one
 * shows the title of that screen, since no such list is built here.
 */
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OssLicensesMenuActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Open source licenses");
        setContentView(text);
    }
}
