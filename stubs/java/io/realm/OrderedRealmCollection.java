// In-memory stand-in for Realm: the list type that the Realm adapters show.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
