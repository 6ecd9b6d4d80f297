// Stand-in for the Facebook SDK: the logged-in user's profile.
package com.facebook;

import android.net.Uri;

public class Profile {
    /**
     * A static field only; the SDK also caches and broadcasts the current profile.
     */
    private static Profile currentProfile;

    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void setCurrentProfile(Profile profile) {
        currentProfile = profile;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Uri getProfilePictureUri(int width, int height) {
        return Uri.parse("https://graph.facebook.com/" + Uri.encode(id) + "/picture?width=" + width + "&height=" + height);
    }
}
