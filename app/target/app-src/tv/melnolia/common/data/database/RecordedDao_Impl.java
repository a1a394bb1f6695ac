package tv.melnolia.common.data.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import tv.melnolia.common.model.entity.Recorded;

/**
 * Data access for the `recorded` table. Every write runs in its own transaction; reads map each
 * column by name onto a Recorded.
 */
@SuppressWarnings("unchecked")
public class RecordedDao_Impl implements RecordedDao {
  /**
   * All adapters and shared statements below are bound to this database and run their SQL on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRecorded;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRecorded;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRecorded;

  /**
   * Shared statements are compiled once and reused. Each use must pair acquire with release, or
   * the cached statement stays held.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRecordById;

  public RecordedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a conflict on a unique or primary key deletes the existing row and
    // inserts this one. Columns of the old row are not merged in. Inserting an entity whose id
    // already exists overwrites that whole row.
    this.__insertionAdapterOfRecorded = new EntityInsertionAdapter<Recorded>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 24 in bind() below. Adding, removing
        // or reordering a column means changing this list, the update SET list and both bind
        // methods together, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `recorded`(`id`,`id_channel`,`id_epg`,`id_broadcast`,`id_program`,`id_serie`,`id_episode`,`name`,`start`,`end`,`poster_address`,`short_description`,`actual_position`,`locked`,`playable`,`date_expired`,`date_created`,`date_updated`,`toDelete`,`csfdRating`,`genre`,`year`,`country`,`detailAdded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Recorded value) {
        // A null id is bound as NULL rather than skipped, so every later index stays aligned with
        // the column list.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getId_channel());
        stmt.bindLong(3, value.getId_epg());
        stmt.bindLong(4, value.getId_broadcast());
        if (value.getId_program() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId_program());
        }
        if (value.getId_serie() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId_serie());
        }
        if (value.getId_episode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId_episode());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        stmt.bindLong(9, value.getStart());
        stmt.bindLong(10, value.getEnd());
        if (value.getPoster_address() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPoster_address());
        }
        if (value.getShort_description() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getShort_description());
        }
        stmt.bindLong(13, value.getActual_position());
        final int _tmp;
        // Booleans are stored as 1 or 0. The readers below treat any non-zero value as true.
        _tmp = value.getLocked() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        // playable is a nullable Boolean and keeps three states: NULL, 0 and 1. Unknown is stored
        // as NULL rather than 0, so it is not read back as false.
        final Integer _tmp_1;
        if (value.getPlayable() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getPlayable() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_1);
        }
        if (value.getDate_expired() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getDate_expired());
        }
        if (value.getDate_created() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getDate_created());
        }
        if (value.getDate_updated() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getDate_updated());
        }
        // toDelete is written as 1 or 0. getAllRecords and getRecordsToDelete select on exactly
        // those values.
        final int _tmp_2;
        _tmp_2 = value.getToDelete() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        if (value.getCsfdRating() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getCsfdRating());
        }
        if (value.getGenre() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getGenre());
        }
        if (value.getYear() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getYear());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCountry());
        }
        // detailAdded is a plain boolean, so it always stores 1 or 0 and never NULL.
        final int _tmp_3;
        _tmp_3 = value.getDetailAdded() ? 1 : 0;
        stmt.bindLong(24, _tmp_3);
      }
    };
    // Deletion matches on `id` alone. A null id is bound as SQL NULL, and `id = NULL` is never
    // true in SQL, so deleting an entity that has no id removes no row and raises no error.
    this.__deletionAdapterOfRecorded = new EntityDeletionOrUpdateAdapter<Recorded>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `recorded` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Recorded value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // UPDATE OR ABORT means a constraint violation aborts this statement and undoes its changes.
    // The exception then also rolls back the surrounding transaction.
    this.__updateAdapterOfRecorded = new EntityDeletionOrUpdateAdapter<Recorded>(__db) {
      @Override
      public String createQuery() {
        // The statement has 25 placeholders: 24 for the SET list in column order, then the key in
        // the WHERE clause. A null id in the WHERE clause matches no row, so the update changes
        // nothing and reports 0.
        return "UPDATE OR ABORT `recorded` SET `id` = ?,`id_channel` = ?,`id_epg` = ?,`id_broadcast` = ?,`id_program` = ?,`id_serie` = ?,`id_episode` = ?,`name` = ?,`start` = ?,`end` = ?,`poster_address` = ?,`short_description` = ?,`actual_position` = ?,`locked` = ?,`playable` = ?,`date_expired` = ?,`date_created` = ?,`date_updated` = ?,`toDelete` = ?,`csfdRating` = ?,`genre` = ?,`year` = ?,`country` = ?,`detailAdded` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Recorded value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getId_channel());
        stmt.bindLong(3, value.getId_epg());
        stmt.bindLong(4, value.getId_broadcast());
        if (value.getId_program() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId_program());
        }
        if (value.getId_serie() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId_serie());
        }
        if (value.getId_episode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId_episode());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        stmt.bindLong(9, value.getStart());
        stmt.bindLong(10, value.getEnd());
        if (value.getPoster_address() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPoster_address());
        }
        if (value.getShort_description() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getShort_description());
        }
        stmt.bindLong(13, value.getActual_position());
        // Same 1/0 encoding as the insert, so an updated row reads back exactly like an inserted
        // one.
        final int _tmp;
        _tmp = value.getLocked() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        // Same three-state mapping as the insert: null stays NULL, so updating with an unknown
        // playable clears any stored value.
        final Integer _tmp_1;
        if (value.getPlayable() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getPlayable() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_1);
        }
        if (value.getDate_expired() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getDate_expired());
        }
        if (value.getDate_created() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getDate_created());
        }
        if (value.getDate_updated() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getDate_updated());
        }
        final int _tmp_2;
        _tmp_2 = value.getToDelete() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        if (value.getCsfdRating() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getCsfdRating());
        }
        if (value.getGenre() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getGenre());
        }
        if (value.getYear() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getYear());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCountry());
        }
        final int _tmp_3;
        _tmp_3 = value.getDetailAdded() ? 1 : 0;
        stmt.bindLong(24, _tmp_3);
        // Parameter 25 is the WHERE key. It reads the same getter as parameter 1, so an update
        // always rewrites the key to its current value and can never move a row to a new id.
        if (value.getId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getId());
        }
      }
    };
    // Removes every row with no filter, including locked rows and rows flagged toDelete.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from recorded";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRecordById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from recorded WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the row id of the inserted or replacing row. The transaction is committed only when
   * the insert did not throw.
   */
  @Override
  public long insert(final Recorded obj) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfRecorded.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list is inserted in one transaction, so a failure on any element rolls back all of
   * them. The returned ids follow the list's order.
   */
  @Override
  public List<Long> insert(final List<? extends Recorded> list) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfRecorded.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removing a row that does not exist is not an error; it simply changes nothing.
   */
  @Override
  public void delete(final Recorded obj) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecorded.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed: 1 when a row with this id exists, 0 otherwise.
   */
  @Override
  public int update(final Recorded obj) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfRecorded.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple adds up the rows changed per element. For example, three entities of which one
   * has no stored row give 2. All updates commit or roll back together.
   */
  @Override
  public int update(final List<? extends Recorded> list) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfRecorded.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction begins. It is released after endTransaction
    // in finally, so it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * An id with no row deletes nothing and raises no error.
   */
  @Override
  public void deleteRecordById(final long id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecordById.acquire();
    __db.beginTransaction();
    try {
      // Parameters are 1-based, so the single placeholder in the statement is index 1.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRecordById.release(_stmt);
    }
  }

  /**
   * Returns every row, including those flagged toDelete, in no guaranteed order. It runs
   * synchronously, and an empty table gives an empty list, never null.
   */
  @Override
  public List<Recorded> fetchAll() {
    final String _sql = "SELECT * FROM recorded";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name, not position, so the column order from SELECT * does not
      // matter. A missing column throws IllegalArgumentException here, before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfId_channel = _cursor.getColumnIndexOrThrow("id_channel");
      final int _cursorIndexOfId_epg = _cursor.getColumnIndexOrThrow("id_epg");
      final int _cursorIndexOfId_broadcast = _cursor.getColumnIndexOrThrow("id_broadcast");
      final int _cursorIndexOfId_program = _cursor.getColumnIndexOrThrow("id_program");
      final int _cursorIndexOfId_serie = _cursor.getColumnIndexOrThrow("id_serie");
      final int _cursorIndexOfId_episode = _cursor.getColumnIndexOrThrow("id_episode");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
      final int _cursorIndexOfPosterAddress = _cursor.getColumnIndexOrThrow("poster_address");
      final int _cursorIndexOfShortDescription = _cursor.getColumnIndexOrThrow("short_description");
      final int _cursorIndexOfActualPosition = _cursor.getColumnIndexOrThrow("actual_position");
      final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("locked");
      final int _cursorIndexOfPlayable = _cursor.getColumnIndexOrThrow("playable");
      final int _cursorIndexOfDateExpired = _cursor.getColumnIndexOrThrow("date_expired");
      final int _cursorIndexOfDateCreated = _cursor.getColumnIndexOrThrow("date_created");
      final int _cursorIndexOfDateUpdated = _cursor.getColumnIndexOrThrow("date_updated");
      final int _cursorIndexOfToDelete = _cursor.getColumnIndexOrThrow("toDelete");
      final int _cursorIndexOfCsfdRating = _cursor.getColumnIndexOrThrow("csfdRating");
      final int _cursorIndexOfGenre = _cursor.getColumnIndexOrThrow("genre");
      final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfDetailAdded = _cursor.getColumnIndexOrThrow("detailAdded");
      // getCount sizes the list to the number of rows, so it does not grow while rows are added.
      final List<Recorded> _result = new ArrayList<Recorded>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Recorded _item;
        _item = new Recorded();
        final Long _tmpId;
        // Nullable integer columns are checked with isNull first because getLong cannot signal
        // NULL. Without the check a NULL would be read as a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _item.setId_channel(_cursor.getLong(_cursorIndexOfId_channel));
        _item.setId_epg(_cursor.getLong(_cursorIndexOfId_epg));
        _item.setId_broadcast(_cursor.getLong(_cursorIndexOfId_broadcast));
        final Long _tmpId_program;
        if (_cursor.isNull(_cursorIndexOfId_program)) {
          _tmpId_program = null;
        } else {
          _tmpId_program = _cursor.getLong(_cursorIndexOfId_program);
        }
        _item.setId_program(_tmpId_program);
        final Long _tmpId_serie;
        if (_cursor.isNull(_cursorIndexOfId_serie)) {
          _tmpId_serie = null;
        } else {
          _tmpId_serie = _cursor.getLong(_cursorIndexOfId_serie);
        }
        _item.setId_serie(_tmpId_serie);
        final Long _tmpId_episode;
        if (_cursor.isNull(_cursorIndexOfId_episode)) {
          _tmpId_episode = null;
        } else {
          _tmpId_episode = _cursor.getLong(_cursorIndexOfId_episode);
        }
        _item.setId_episode(_tmpId_episode);
        // Text columns need no isNull check: getString returns null for a NULL value, which maps
        // straight onto the nullable field.
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setStart(_cursor.getLong(_cursorIndexOfStart));
        _item.setEnd(_cursor.getLong(_cursorIndexOfEnd));
        _item.setPoster_address(_cursor.getString(_cursorIndexOfPosterAddress));
        _item.setShort_description(_cursor.getString(_cursorIndexOfShortDescription));
        _item.setActual_position(_cursor.getInt(_cursorIndexOfActualPosition));
        final boolean _tmpLocked;
        // Any non-zero stored value reads as true, matching the 1/0 that bind() writes.
        _tmpLocked = _cursor.getInt(_cursorIndexOfLocked) != 0;
        _item.setLocked(_tmpLocked);
        // playable goes NULL to null, 0 to false, and any other value to true. This mirrors how
        // bind() writes it.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfPlayable)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfPlayable);
        }
        final Boolean _tmpPlayable;
        if (_tmp == null) {
          _tmpPlayable = null;
        } else {
          // Any non-zero stored value reads as true, so playable never reads back as false unless
          // 0 was stored.
          _tmpPlayable = _tmp != 0;
        }
        _item.setPlayable(_tmpPlayable);
        final Long _tmpDate_expired;
        if (_cursor.isNull(_cursorIndexOfDateExpired)) {
          _tmpDate_expired = null;
        } else {
          _tmpDate_expired = _cursor.getLong(_cursorIndexOfDateExpired);
        }
        _item.setDate_expired(_tmpDate_expired);
        final Long _tmpDate_created;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmpDate_created = null;
        } else {
          _tmpDate_created = _cursor.getLong(_cursorIndexOfDateCreated);
        }
        _item.setDate_created(_tmpDate_created);
        final Long _tmpDate_updated;
        if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
          _tmpDate_updated = null;
        } else {
          _tmpDate_updated = _cursor.getLong(_cursorIndexOfDateUpdated);
        }
        _item.setDate_updated(_tmpDate_updated);
        final boolean _tmpToDelete;
        _tmpToDelete = _cursor.getInt(_cursorIndexOfToDelete) != 0;
        _item.setToDelete(_tmpToDelete);
        final Integer _tmpCsfdRating;
        if (_cursor.isNull(_cursorIndexOfCsfdRating)) {
          _tmpCsfdRating = null;
        } else {
          _tmpCsfdRating = _cursor.getInt(_cursorIndexOfCsfdRating);
        }
        _item.setCsfdRating(_tmpCsfdRating);
        _item.setGenre(_cursor.getString(_cursorIndexOfGenre));
        _item.setYear(_cursor.getString(_cursorIndexOfYear));
        _item.setCountry(_cursor.getString(_cursorIndexOfCountry));
        final boolean _tmpDetailAdded;
        _tmpDetailAdded = _cursor.getInt(_cursorIndexOfDetailAdded) != 0;
        _item.setDetailAdded(_tmpDetailAdded);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released in finally, so neither leaks if mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Maybe<List<Recorded>> getAllRecords() {
    // `end` is quoted because END is an SQL keyword. This query skips rows flagged toDelete and
    // returns the most recent `end` first.
    final String _sql = "select * from recorded where toDelete = 0 order by `end` desc";
    // The statement is acquired when this method is called, not on subscription. It is kept for
    // the life of the callable, so each new subscription runs the same query again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs only when the Maybe is subscribed, on the subscriber's thread. The callable
    // never returns null, so the Maybe emits a list, possibly empty, rather than completing empty.
    return Maybe.fromCallable(new Callable<List<Recorded>>() {
      @Override
      public List<Recorded> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfId_channel = _cursor.getColumnIndexOrThrow("id_channel");
          final int _cursorIndexOfId_epg = _cursor.getColumnIndexOrThrow("id_epg");
          final int _cursorIndexOfId_broadcast = _cursor.getColumnIndexOrThrow("id_broadcast");
          final int _cursorIndexOfId_program = _cursor.getColumnIndexOrThrow("id_program");
          final int _cursorIndexOfId_serie = _cursor.getColumnIndexOrThrow("id_serie");
          final int _cursorIndexOfId_episode = _cursor.getColumnIndexOrThrow("id_episode");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
          final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
          final int _cursorIndexOfPosterAddress = _cursor.getColumnIndexOrThrow("poster_address");
          final int _cursorIndexOfShortDescription = _cursor.getColumnIndexOrThrow("short_description");
          final int _cursorIndexOfActualPosition = _cursor.getColumnIndexOrThrow("actual_position");
          final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("locked");
          final int _cursorIndexOfPlayable = _cursor.getColumnIndexOrThrow("playable");
          final int _cursorIndexOfDateExpired = _cursor.getColumnIndexOrThrow("date_expired");
          final int _cursorIndexOfDateCreated = _cursor.getColumnIndexOrThrow("date_created");
          final int _cursorIndexOfDateUpdated = _cursor.getColumnIndexOrThrow("date_updated");
          final int _cursorIndexOfToDelete = _cursor.getColumnIndexOrThrow("toDelete");
          final int _cursorIndexOfCsfdRating = _cursor.getColumnIndexOrThrow("csfdRating");
          final int _cursorIndexOfGenre = _cursor.getColumnIndexOrThrow("genre");
          final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
          final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
          final int _cursorIndexOfDetailAdded = _cursor.getColumnIndexOrThrow("detailAdded");
          // getCount here runs the query once to size the list before rows are read.
          final List<Recorded> _result = new ArrayList<Recorded>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Recorded _item;
            _item = new Recorded();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            _item.setId_channel(_cursor.getLong(_cursorIndexOfId_channel));
            _item.setId_epg(_cursor.getLong(_cursorIndexOfId_epg));
            _item.setId_broadcast(_cursor.getLong(_cursorIndexOfId_broadcast));
            final Long _tmpId_program;
            if (_cursor.isNull(_cursorIndexOfId_program)) {
              _tmpId_program = null;
            } else {
              _tmpId_program = _cursor.getLong(_cursorIndexOfId_program);
            }
            _item.setId_program(_tmpId_program);
            final Long _tmpId_serie;
            if (_cursor.isNull(_cursorIndexOfId_serie)) {
              _tmpId_serie = null;
            } else {
              _tmpId_serie = _cursor.getLong(_cursorIndexOfId_serie);
            }
            _item.setId_serie(_tmpId_serie);
            final Long _tmpId_episode;
            if (_cursor.isNull(_cursorIndexOfId_episode)) {
              _tmpId_episode = null;
            } else {
              _tmpId_episode = _cursor.getLong(_cursorIndexOfId_episode);
            }
            _item.setId_episode(_tmpId_episode);
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setStart(_cursor.getLong(_cursorIndexOfStart));
            _item.setEnd(_cursor.getLong(_cursorIndexOfEnd));
            _item.setPoster_address(_cursor.getString(_cursorIndexOfPosterAddress));
            _item.setShort_description(_cursor.getString(_cursorIndexOfShortDescription));
            _item.setActual_position(_cursor.getInt(_cursorIndexOfActualPosition));
            final boolean _tmpLocked;
            _tmpLocked = _cursor.getInt(_cursorIndexOfLocked) != 0;
            _item.setLocked(_tmpLocked);
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfPlayable)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfPlayable);
            }
            final Boolean _tmpPlayable;
            if (_tmp == null) {
              _tmpPlayable = null;
            } else {
              _tmpPlayable = _tmp != 0;
            }
            _item.setPlayable(_tmpPlayable);
            final Long _tmpDate_expired;
            if (_cursor.isNull(_cursorIndexOfDateExpired)) {
              _tmpDate_expired = null;
            } else {
              _tmpDate_expired = _cursor.getLong(_cursorIndexOfDateExpired);
            }
            _item.setDate_expired(_tmpDate_expired);
            final Long _tmpDate_created;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmpDate_created = null;
            } else {
              _tmpDate_created = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _item.setDate_created(_tmpDate_created);
            final Long _tmpDate_updated;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmpDate_updated = null;
            } else {
              _tmpDate_updated = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            _item.setDate_updated(_tmpDate_updated);
            final boolean _tmpToDelete;
            _tmpToDelete = _cursor.getInt(_cursorIndexOfToDelete) != 0;
            _item.setToDelete(_tmpToDelete);
            final Integer _tmpCsfdRating;
            if (_cursor.isNull(_cursorIndexOfCsfdRating)) {
              _tmpCsfdRating = null;
            } else {
              _tmpCsfdRating = _cursor.getInt(_cursorIndexOfCsfdRating);
            }
            _item.setCsfdRating(_tmpCsfdRating);
            _item.setGenre(_cursor.getString(_cursorIndexOfGenre));
            _item.setYear(_cursor.getString(_cursorIndexOfYear));
            _item.setCountry(_cursor.getString(_cursorIndexOfCountry));
            final boolean _tmpDetailAdded;
            _tmpDetailAdded = _cursor.getInt(_cursorIndexOfDetailAdded) != 0;
            _item.setDetailAdded(_tmpDetailAdded);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must stay open because a later
          // subscription reuses it.
          _cursor.close();
        }
      }

      // The pooled statement is returned to the pool only when the callable is finalized. The
      // cursor, by contrast, is closed after every call.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<Recorded>> getRecordsToDelete() {
    // Rows flagged for deletion. Flags written by this class are always 0 or 1, so this query and
    // getAllRecords together cover every row written here.
    final String _sql = "select * from recorded where toDelete = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<Recorded>>() {
      @Override
      public List<Recorded> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfId_channel = _cursor.getColumnIndexOrThrow("id_channel");
          final int _cursorIndexOfId_epg = _cursor.getColumnIndexOrThrow("id_epg");
          final int _cursorIndexOfId_broadcast = _cursor.getColumnIndexOrThrow("id_broadcast");
          final int _cursorIndexOfId_program = _cursor.getColumnIndexOrThrow("id_program");
          final int _cursorIndexOfId_serie = _cursor.getColumnIndexOrThrow("id_serie");
          final int _cursorIndexOfId_episode = _cursor.getColumnIndexOrThrow("id_episode");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
          final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
          final int _cursorIndexOfPosterAddress = _cursor.getColumnIndexOrThrow("poster_address");
          final int _cursorIndexOfShortDescription = _cursor.getColumnIndexOrThrow("short_description");
          final int _cursorIndexOfActualPosition = _cursor.getColumnIndexOrThrow("actual_position");
          final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("locked");
          final int _cursorIndexOfPlayable = _cursor.getColumnIndexOrThrow("playable");
          final int _cursorIndexOfDateExpired = _cursor.getColumnIndexOrThrow("date_expired");
          final int _cursorIndexOfDateCreated = _cursor.getColumnIndexOrThrow("date_created");
          final int _cursorIndexOfDateUpdated = _cursor.getColumnIndexOrThrow("date_updated");
          final int _cursorIndexOfToDelete = _cursor.getColumnIndexOrThrow("toDelete");
          final int _cursorIndexOfCsfdRating = _cursor.getColumnIndexOrThrow("csfdRating");
          final int _cursorIndexOfGenre = _cursor.getColumnIndexOrThrow("genre");
          final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
          final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
          final int _cursorIndexOfDetailAdded = _cursor.getColumnIndexOrThrow("detailAdded");
          final List<Recorded> _result = new ArrayList<Recorded>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Recorded _item;
            _item = new Recorded();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            _item.setId_channel(_cursor.getLong(_cursorIndexOfId_channel));
            _item.setId_epg(_cursor.getLong(_cursorIndexOfId_epg));
            _item.setId_broadcast(_cursor.getLong(_cursorIndexOfId_broadcast));
            final Long _tmpId_program;
            if (_cursor.isNull(_cursorIndexOfId_program)) {
              _tmpId_program = null;
            } else {
              _tmpId_program = _cursor.getLong(_cursorIndexOfId_program);
            }
            _item.setId_program(_tmpId_program);
            final Long _tmpId_serie;
            if (_cursor.isNull(_cursorIndexOfId_serie)) {
              _tmpId_serie = null;
            } else {
              _tmpId_serie = _cursor.getLong(_cursorIndexOfId_serie);
            }
            _item.setId_serie(_tmpId_serie);
            final Long _tmpId_episode;
            if (_cursor.isNull(_cursorIndexOfId_episode)) {
              _tmpId_episode = null;
            } else {
              _tmpId_episode = _cursor.getLong(_cursorIndexOfId_episode);
            }
            _item.setId_episode(_tmpId_episode);
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setStart(_cursor.getLong(_cursorIndexOfStart));
            _item.setEnd(_cursor.getLong(_cursorIndexOfEnd));
            _item.setPoster_address(_cursor.getString(_cursorIndexOfPosterAddress));
            _item.setShort_description(_cursor.getString(_cursorIndexOfShortDescription));
            _item.setActual_position(_cursor.getInt(_cursorIndexOfActualPosition));
            final boolean _tmpLocked;
            _tmpLocked = _cursor.getInt(_cursorIndexOfLocked) != 0;
            _item.setLocked(_tmpLocked);
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfPlayable)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfPlayable);
            }
            final Boolean _tmpPlayable;
            if (_tmp == null) {
              _tmpPlayable = null;
            } else {
              _tmpPlayable = _tmp != 0;
            }
            _item.setPlayable(_tmpPlayable);
            final Long _tmpDate_expired;
            if (_cursor.isNull(_cursorIndexOfDateExpired)) {
              _tmpDate_expired = null;
            } else {
              _tmpDate_expired = _cursor.getLong(_cursorIndexOfDateExpired);
            }
            _item.setDate_expired(_tmpDate_expired);
            final Long _tmpDate_created;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmpDate_created = null;
            } else {
              _tmpDate_created = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _item.setDate_created(_tmpDate_created);
            final Long _tmpDate_updated;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmpDate_updated = null;
            } else {
              _tmpDate_updated = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            _item.setDate_updated(_tmpDate_updated);
            final boolean _tmpToDelete;
            _tmpToDelete = _cursor.getInt(_cursorIndexOfToDelete) != 0;
            _item.setToDelete(_tmpToDelete);
            final Integer _tmpCsfdRating;
            if (_cursor.isNull(_cursorIndexOfCsfdRating)) {
              _tmpCsfdRating = null;
            } else {
              _tmpCsfdRating = _cursor.getInt(_cursorIndexOfCsfdRating);
            }
            _item.setCsfdRating(_tmpCsfdRating);
            _item.setGenre(_cursor.getString(_cursorIndexOfGenre));
            _item.setYear(_cursor.getString(_cursorIndexOfYear));
            _item.setCountry(_cursor.getString(_cursorIndexOfCountry));
            final boolean _tmpDetailAdded;
            _tmpDetailAdded = _cursor.getInt(_cursorIndexOfDetailAdded) != 0;
            _item.setDetailAdded(_tmpDetailAdded);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<Recorded> getRecordedById(final long id) {
    final String _sql = "SELECT * FROM recorded WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound before the Maybe is built, so every subscription looks up the id passed to
    // this call.
    _statement.bindLong(_argIndex, id);
    // Unlike the list queries, this callable returns null when no row matches. For a Maybe built
    // this way, null means it completes without emitting, so a missing id gives an empty Maybe,
    // not an error.
    return Maybe.fromCallable(new Callable<Recorded>() {
      @Override
      public Recorded call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfId_channel = _cursor.getColumnIndexOrThrow("id_channel");
          final int _cursorIndexOfId_epg = _cursor.getColumnIndexOrThrow("id_epg");
          final int _cursorIndexOfId_broadcast = _cursor.getColumnIndexOrThrow("id_broadcast");
          final int _cursorIndexOfId_program = _cursor.getColumnIndexOrThrow("id_program");
          final int _cursorIndexOfId_serie = _cursor.getColumnIndexOrThrow("id_serie");
          final int _cursorIndexOfId_episode = _cursor.getColumnIndexOrThrow("id_episode");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
          final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
          final int _cursorIndexOfPosterAddress = _cursor.getColumnIndexOrThrow("poster_address");
          final int _cursorIndexOfShortDescription = _cursor.getColumnIndexOrThrow("short_description");
          final int _cursorIndexOfActualPosition = _cursor.getColumnIndexOrThrow("actual_position");
          final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("locked");
          final int _cursorIndexOfPlayable = _cursor.getColumnIndexOrThrow("playable");
          final int _cursorIndexOfDateExpired = _cursor.getColumnIndexOrThrow("date_expired");
          final int _cursorIndexOfDateCreated = _cursor.getColumnIndexOrThrow("date_created");
          final int _cursorIndexOfDateUpdated = _cursor.getColumnIndexOrThrow("date_updated");
          final int _cursorIndexOfToDelete = _cursor.getColumnIndexOrThrow("toDelete");
          final int _cursorIndexOfCsfdRating = _cursor.getColumnIndexOrThrow("csfdRating");
          final int _cursorIndexOfGenre = _cursor.getColumnIndexOrThrow("genre");
          final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
          final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
          final int _cursorIndexOfDetailAdded = _cursor.getColumnIndexOrThrow("detailAdded");
          final Recorded _result;
          // Only the first row is mapped. When there is none the result stays null.
          if(_cursor.moveToFirst()) {
            _result = new Recorded();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            _result.setId_channel(_cursor.getLong(_cursorIndexOfId_channel));
            _result.setId_epg(_cursor.getLong(_cursorIndexOfId_epg));
            _result.setId_broadcast(_cursor.getLong(_cursorIndexOfId_broadcast));
            final Long _tmpId_program;
            if (_cursor.isNull(_cursorIndexOfId_program)) {
              _tmpId_program = null;
            } else {
              _tmpId_program = _cursor.getLong(_cursorIndexOfId_program);
            }
            _result.setId_program(_tmpId_program);
            final Long _tmpId_serie;
            if (_cursor.isNull(_cursorIndexOfId_serie)) {
              _tmpId_serie = null;
            } else {
              _tmpId_serie = _cursor.getLong(_cursorIndexOfId_serie);
            }
            _result.setId_serie(_tmpId_serie);
            final Long _tmpId_episode;
            if (_cursor.isNull(_cursorIndexOfId_episode)) {
              _tmpId_episode = null;
            } else {
              _tmpId_episode = _cursor.getLong(_cursorIndexOfId_episode);
            }
            _result.setId_episode(_tmpId_episode);
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setStart(_cursor.getLong(_cursorIndexOfStart));
            _result.setEnd(_cursor.getLong(_cursorIndexOfEnd));
            _result.setPoster_address(_cursor.getString(_cursorIndexOfPosterAddress));
            _result.setShort_description(_cursor.getString(_cursorIndexOfShortDescription));
            _result.setActual_position(_cursor.getInt(_cursorIndexOfActualPosition));
            final boolean _tmpLocked;
            _tmpLocked = _cursor.getInt(_cursorIndexOfLocked) != 0;
            _result.setLocked(_tmpLocked);
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfPlayable)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfPlayable);
            }
            final Boolean _tmpPlayable;
            if (_tmp == null) {
              _tmpPlayable = null;
            } else {
              _tmpPlayable = _tmp != 0;
            }
            _result.setPlayable(_tmpPlayable);
            final Long _tmpDate_expired;
            if (_cursor.isNull(_cursorIndexOfDateExpired)) {
              _tmpDate_expired = null;
            } else {
              _tmpDate_expired = _cursor.getLong(_cursorIndexOfDateExpired);
            }
            _result.setDate_expired(_tmpDate_expired);
            final Long _tmpDate_created;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmpDate_created = null;
            } else {
              _tmpDate_created = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _result.setDate_created(_tmpDate_created);
            final Long _tmpDate_updated;
            if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
              _tmpDate_updated = null;
            } else {
              _tmpDate_updated = _cursor.getLong(_cursorIndexOfDateUpdated);
            }
            _result.setDate_updated(_tmpDate_updated);
            final boolean _tmpToDelete;
            _tmpToDelete = _cursor.getInt(_cursorIndexOfToDelete) != 0;
            _result.setToDelete(_tmpToDelete);
            final Integer _tmpCsfdRating;
            if (_cursor.isNull(_cursorIndexOfCsfdRating)) {
              _tmpCsfdRating = null;
            } else {
              _tmpCsfdRating = _cursor.getInt(_cursorIndexOfCsfdRating);
            }
            _result.setCsfdRating(_tmpCsfdRating);
            _result.setGenre(_cursor.getString(_cursorIndexOfGenre));
            _result.setYear(_cursor.getString(_cursorIndexOfYear));
            _result.setCountry(_cursor.getString(_cursorIndexOfCountry));
            final boolean _tmpDetailAdded;
            _tmpDetailAdded = _cursor.getInt(_cursorIndexOfDetailAdded) != 0;
            _result.setDetailAdded(_tmpDetailAdded);
          } else {
            // No matching row: the null result makes the Maybe complete empty.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs synchronously on the calling thread and returns null when no row matches.
   */
  @Override
  public Recorded getRecordedByEpg(final long broadcastId, final long channelId) {
    // The match is on id_broadcast and id_channel; id_epg plays no part. If several rows share the
    // pair, only the first is returned, and with no ORDER BY which row that is is not fixed.
    final String _sql = "SELECT * FROM recorded WHERE id_broadcast = ? AND id_channel = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // broadcastId fills placeholder 1 and channelId placeholder 2, matching their order in the
    // SQL. Swapping the arguments searches for the wrong pair.
    _statement.bindLong(_argIndex, broadcastId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, channelId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfId_channel = _cursor.getColumnIndexOrThrow("id_channel");
      final int _cursorIndexOfId_epg = _cursor.getColumnIndexOrThrow("id_epg");
      final int _cursorIndexOfId_broadcast = _cursor.getColumnIndexOrThrow("id_broadcast");
      final int _cursorIndexOfId_program = _cursor.getColumnIndexOrThrow("id_program");
      final int _cursorIndexOfId_serie = _cursor.getColumnIndexOrThrow("id_serie");
      final int _cursorIndexOfId_episode = _cursor.getColumnIndexOrThrow("id_episode");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
      final int _cursorIndexOfPosterAddress = _cursor.getColumnIndexOrThrow("poster_address");
      final int _cursorIndexOfShortDescription = _cursor.getColumnIndexOrThrow("short_description");
      final int _cursorIndexOfActualPosition = _cursor.getColumnIndexOrThrow("actual_position");
      final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("locked");
      final int _cursorIndexOfPlayable = _cursor.getColumnIndexOrThrow("playable");
      final int _cursorIndexOfDateExpired = _cursor.getColumnIndexOrThrow("date_expired");
      final int _cursorIndexOfDateCreated = _cursor.getColumnIndexOrThrow("date_created");
      final int _cursorIndexOfDateUpdated = _cursor.getColumnIndexOrThrow("date_updated");
      final int _cursorIndexOfToDelete = _cursor.getColumnIndexOrThrow("toDelete");
      final int _cursorIndexOfCsfdRating = _cursor.getColumnIndexOrThrow("csfdRating");
      final int _cursorIndexOfGenre = _cursor.getColumnIndexOrThrow("genre");
      final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfDetailAdded = _cursor.getColumnIndexOrThrow("detailAdded");
      final Recorded _result;
      if(_cursor.moveToFirst()) {
        _result = new Recorded();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        _result.setId_channel(_cursor.getLong(_cursorIndexOfId_channel));
        _result.setId_epg(_cursor.getLong(_cursorIndexOfId_epg));
        _result.setId_broadcast(_cursor.getLong(_cursorIndexOfId_broadcast));
        final Long _tmpId_program;
        if (_cursor.isNull(_cursorIndexOfId_program)) {
          _tmpId_program = null;
        } else {
          _tmpId_program = _cursor.getLong(_cursorIndexOfId_program);
        }
        _result.setId_program(_tmpId_program);
        final Long _tmpId_serie;
        if (_cursor.isNull(_cursorIndexOfId_serie)) {
          _tmpId_serie = null;
        } else {
          _tmpId_serie = _cursor.getLong(_cursorIndexOfId_serie);
        }
        _result.setId_serie(_tmpId_serie);
        final Long _tmpId_episode;
        if (_cursor.isNull(_cursorIndexOfId_episode)) {
          _tmpId_episode = null;
        } else {
          _tmpId_episode = _cursor.getLong(_cursorIndexOfId_episode);
        }
        _result.setId_episode(_tmpId_episode);
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setStart(_cursor.getLong(_cursorIndexOfStart));
        _result.setEnd(_cursor.getLong(_cursorIndexOfEnd));
        _result.setPoster_address(_cursor.getString(_cursorIndexOfPosterAddress));
        _result.setShort_description(_cursor.getString(_cursorIndexOfShortDescription));
        _result.setActual_position(_cursor.getInt(_cursorIndexOfActualPosition));
        final boolean _tmpLocked;
        _tmpLocked = _cursor.getInt(_cursorIndexOfLocked) != 0;
        _result.setLocked(_tmpLocked);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfPlayable)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfPlayable);
        }
        final Boolean _tmpPlayable;
        if (_tmp == null) {
          _tmpPlayable = null;
        } else {
          _tmpPlayable = _tmp != 0;
        }
        _result.setPlayable(_tmpPlayable);
        final Long _tmpDate_expired;
        if (_cursor.isNull(_cursorIndexOfDateExpired)) {
          _tmpDate_expired = null;
        } else {
          _tmpDate_expired = _cursor.getLong(_cursorIndexOfDateExpired);
        }
        _result.setDate_expired(_tmpDate_expired);
        final Long _tmpDate_created;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmpDate_created = null;
        } else {
          _tmpDate_created = _cursor.getLong(_cursorIndexOfDateCreated);
        }
        _result.setDate_created(_tmpDate_created);
        final Long _tmpDate_updated;
        if (_cursor.isNull(_cursorIndexOfDateUpdated)) {
          _tmpDate_updated = null;
        } else {
          _tmpDate_updated = _cursor.getLong(_cursorIndexOfDateUpdated);
        }
        _result.setDate_updated(_tmpDate_updated);
        final boolean _tmpToDelete;
        _tmpToDelete = _cursor.getInt(_cursorIndexOfToDelete) != 0;
        _result.setToDelete(_tmpToDelete);
        final Integer _tmpCsfdRating;
        if (_cursor.isNull(_cursorIndexOfCsfdRating)) {
          _tmpCsfdRating = null;
        } else {
          _tmpCsfdRating = _cursor.getInt(_cursorIndexOfCsfdRating);
        }
        _result.setCsfdRating(_tmpCsfdRating);
        _result.setGenre(_cursor.getString(_cursorIndexOfGenre));
        _result.setYear(_cursor.getString(_cursorIndexOfYear));
        _result.setCountry(_cursor.getString(_cursorIndexOfCountry));
        final boolean _tmpDetailAdded;
        _tmpDetailAdded = _cursor.getInt(_cursorIndexOfDetailAdded) != 0;
        _result.setDetailAdded(_tmpDetailAdded);
      } else {
        // No matching pair: the caller receives null and must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released only after the cursor is closed, both in finally, so an
      // exception while mapping still frees them.
      _statement.release();
    }
  }
}
