// Stand-in for Realm's RealmConfiguration (see Realm.java): names the folder that holds the default realm's files.
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {

    final File dir;

    private RealmConfiguration(File dir) {
        this.dir = dir;
    }

    public static class Builder {
        private final File dir;

        public Builder(Context context) {
            dir = new File(context.getFilesDir(), "default.realm");
        }

        /** One schema here: the version is taken and has nothing to migrate. */
        public Builder schemaVersion(long version) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(dir);
        }
    }
}
