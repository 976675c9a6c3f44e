// Stand-in for io.realm.RealmObject (the base class of stored models).
package io.realm;

public abstract class RealmObject implements RealmModel {
}
