package io.realm;

import android.content.Context;

/**
 * Stand-in for Realm's configuration: holds nothing, the store is in memory.
 */
public class RealmConfiguration {

    public static class Builder {

        public Builder(Context context) {
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
