/*
 * When run, stores the given value under the key "version" with an empty fourth argument, by
 * passing its database to the owner's storeParam.
 */
package unnamed;

class VersionSaveTask implements Runnable {
    final ParamConfig owner;
    final PreferenceStore db;
    final String value;

    VersionSaveTask(ParamConfig owner, PreferenceStore db, String value) {
        this.owner = owner;
        this.db = db;
        this.value = value;
    }

    @Override
    public void run() {
        owner.storeParam(this.db, "version", this.value, "");
    }
}
