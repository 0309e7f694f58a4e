// In-memory stand-in for Realm: a list field of a model. Storing the model copies the list.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
