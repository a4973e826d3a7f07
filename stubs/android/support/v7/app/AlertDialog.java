// Stand-in for the support library's AlertDialog, which no registry here serves: the platform
// AlertDialog, made by the builder that the app calls.
package android.support.v7.app;

import android.content.Context;

public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** Creates the dialog. */
        public AlertDialog create() {
            return new AlertDialog(context);
        }
    }
}
