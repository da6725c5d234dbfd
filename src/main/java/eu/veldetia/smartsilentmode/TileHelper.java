/*
 * Static helper that returns whatever the given service's getQsTile call returns.
 */
package eu.veldetia.smartsilentmode;

import android.service.quicksettings.Tile;

public abstract class TileHelper {

    public static Tile getTile(SmartTileService service) {

        return service.getQsTile();

    }

}
