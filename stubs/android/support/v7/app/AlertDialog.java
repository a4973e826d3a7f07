// Stand-in for the support library's AlertDialog, which no registry here serves: the platform
// AlertDialog under the member names that the app calls.
package android.support.v7.app;

import android.content.Context;

public class AlertDialog extends android.app.AlertDialog {

    /** The dialog's content; b sets its message. */
    public final Content a_5 = new Content();

    protected AlertDialog(Context context) {
        super(context);
    }

    public final class Content {
        public void b(CharSequence message) {
            setMessage(message);
        }
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** Creates the dialog. */
        public AlertDialog a() {
            return new AlertDialog(context);
        }
    }
}
