/*
 * Static helper that hands the given dialog to the service's showDialog.
 */
package eu.veldetia.smartsilentmode;

import android.app.Dialog;

public abstract class DialogHelper {

    public static void showDialog(SmartTileService service, Dialog dialog) {

        service.showDialog(dialog);

    }

}
