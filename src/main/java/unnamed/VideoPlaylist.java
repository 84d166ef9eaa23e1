package unnamed;

import java.util.ArrayList;

/**
 * The paths of the picker's videos, handed on to the player screens.
 */
public class VideoPlaylist {
    public static ArrayList<String> paths = new ArrayList<>();
}
