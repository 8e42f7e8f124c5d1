// Stand-in for the AppCompat base activity (AndroidX AppCompat is not on Maven Central): a plain Activity.
package b.b.c;

import android.app.Activity;

public class j extends Activity {
}
