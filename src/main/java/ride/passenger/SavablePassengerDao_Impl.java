/*
 * Stores and reads a SavablePassenger in the Room table savablePassenger. Three serializer objects
 * turn the name, type and option list into byte arrays on write, and back into values on read.
 * save writes through an insertion adapter inside a transaction. load returns the first row the
 * query yields, or null when the table is empty.
 */
package ride.passenger;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.dormeria.domain.ride.models.Passenger;
import com.dormeria.domain.ride.models.creation.PassengerOption;
import com.dormeria.domain.ride.models.creation.PassengerType;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SavablePassengerDao_Impl implements SavablePassengerDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every save.
  private final EntityInsertionAdapter<SavablePassenger> __insertionAdapterOfSavablePassenger;

  private final NameSerializer __nameSerializer = new NameSerializer();

  private final PassengerTypeSerializer __passengerTypeSerializer = new PassengerTypeSerializer();

  private final OptionsSerializer __optionsSerializer = new OptionsSerializer();

  public SavablePassengerDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSavablePassenger = new EntityInsertionAdapter<SavablePassenger>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With INSERT OR REPLACE, a row that clashes on a unique constraint is replaced instead of
        // causing an error.
        return "INSERT OR REPLACE INTO `savablePassenger` (`id`,`name`,`type`,`options`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final SavablePassenger entity) {
        // Parameter positions 1 to 4 follow the column order in the query: id, name, type,
        // options.
        statement.bindLong(1, entity.getId());
        final byte[] _tmp = __nameSerializer.serializeName(entity.getName());
        // A null name is stored as SQL NULL, while type and options are always bound as blobs.
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, _tmp);
        }
        final byte[] _tmp_1 = __passengerTypeSerializer.serializeType(entity.getType());
        statement.bindBlob(3, _tmp_1);
        final byte[] _tmp_2 = __optionsSerializer.serializeOptions(entity.getOptions());
        statement.bindBlob(4, _tmp_2);
      }
    };
  }

  @Override
  public void save(final SavablePassenger savablePassenger) {
    // Room throws if this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSavablePassenger.insert(savablePassenger);
      // Without this call, the endTransaction in finally rolls the insert back, which is what
      // happens when insert throws.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SavablePassenger load() {
    // LIMIT 1 has no ORDER BY, so if the table holds several rows, SQLite may return any one of
    // them.
    final String _sql = "SELECT * FROM savablePassenger LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The two trailing arguments request no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if the table lacks any of these columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
      final SavablePassenger _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Passenger.Name _tmpName;
        final byte[] _tmp;
        // Only name is checked for NULL before reading, matching the write side, where only name
        // is bound as NULL.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getBlob(_cursorIndexOfName);
        }
        _tmpName = __nameSerializer.deserializeName(_tmp);
        final PassengerType _tmpType;
        final byte[] _tmp_1;
        _tmp_1 = _cursor.getBlob(_cursorIndexOfType);
        _tmpType = __passengerTypeSerializer.deserializeType(_tmp_1);
        final List<PassengerOption> _tmpOptions;
        final byte[] _tmp_2;
        _tmp_2 = _cursor.getBlob(_cursorIndexOfOptions);
        _tmpOptions = __optionsSerializer.deserializeOptions(_tmp_2);
        _result = new SavablePassenger(_tmpId,_tmpName,_tmpType,_tmpOptions);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released to Room's pool even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
