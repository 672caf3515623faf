package app.adapter;

import typetoken.TypeToken;

/**
 * Creates a {@link ValueAdapter} for a requested type.
 */
public interface AdapterFactory {

    <T> ValueAdapter<T> create(Gson gson, TypeToken<T> type);

}
