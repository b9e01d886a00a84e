// Stand-in for Firebase's push message: built from a Bundle with the keys "from", "title", "body"
// and "click_action"; only the members that the app calls.
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    /** Null for a message without a title, as for a data-only message. */
    public Notification getNotification() {
        return bundle.containsKey("title") ? new Notification() : null;
    }

    public class Notification {

        public String getTitle() {
            return bundle.getString("title");
        }

        public String getBody() {
            return bundle.getString("body");
        }

        public String getClickAction() {
            return bundle.getString("click_action");
        }
    }
}
