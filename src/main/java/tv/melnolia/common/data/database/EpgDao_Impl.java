/*
 * Maps Epg objects to and from rows of the epg table in a Room database, sending every operation
 * through one shared RoomDatabase. Writes go through an insertion adapter, two delete-or-update
 * adapters and three reusable statements, all built once in the constructor. Each write runs
 * inside its own transaction, which is marked successful only after the statement returns, so a
 * thrown exception rolls it back. Entity reads bind their arguments into a pooled RoomSQLiteQuery,
 * open a cursor, find the 21 column positions by name and build one Epg per row with the same
 * constructor argument order. Some reads run at once on the calling thread; the Maybe-returning
 * ones defer the query until subscription and complete empty when a single-row lookup finds
 * nothing.
 */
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

import tv.melnolia.common.model.entity.Epg;
import tv.melnolia.common.model.entity.MinMaxEpg;

public class EpgDao_Impl implements EpgDao {
  /**
   * Every adapter, shared statement and query in this class runs against this database, and its
   * beginTransaction/endTransaction pair brackets each write method below.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement used by both insert overloads. A row that clashes on a
   * unique constraint is deleted and the new values are inserted in its place, so inserting an
   * existing entry overwrites it instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfEpg;

  /**
   * Removes one row matched only by the entity's id. All other fields of the Epg passed in play no
   * part in choosing the row.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfEpg;

  /**
   * Rewrites every column of the row whose id equals the entity's id. UPDATE OR ABORT makes a
   * constraint violation fail the statement with an exception instead of skipping the row.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfEpg;

  /**
   * Reusable statement with no parameters that empties the table. Each acquire must be paired with
   * a release so the cached compiled statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable statement with one placeholder, the cutoff compared against endTimestamp.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEpgOlderThan;

  /**
   * Reusable statement with one placeholder, the id of the single row to remove.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEpgById;

  /**
   * Builds every adapter and shared statement up front. The SQL text is compiled only when a
   * statement is first acquired, so constructing the DAO does not touch the database.
   */
  public EpgDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEpg = new EntityInsertionAdapter<Epg>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 21 placeholders line up one to one. bind below fills positions 1
        // to 21 in exactly this order, so adding or moving a column means changing both places
        // together.
        return "INSERT OR REPLACE INTO `epg`(`id`,`genre`,`csfd`,`epg_id`,`startTimestamp`,`startDay`,`format`,`country`,`description`,`name`,`length`,`year`,`program_id`,`endTimestamp`,`thumbnailUrl300`,`periodical`,`episode_name`,`episode_description`,`live`,`isRecorded`,`startTwoHourWindow`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Epg value) {
        // Primitive getters are bound straight through bindLong, with int values widened to long;
        // a csfd of 85, for example, is stored as the integer 85.
        stmt.bindLong(1, value.getId());
        // Each String column gets an explicit NULL when its getter returns null, so a missing
        // genre is stored as SQL NULL and reads back as null through Cursor.getString.
        if (value.getGenre() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGenre());
        }
        stmt.bindLong(3, value.getCsfd());
        stmt.bindLong(4, value.getEpg_id());
        stmt.bindLong(5, value.getStartTimestamp());
        stmt.bindLong(6, value.getStartDay());
        if (value.getFormat() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFormat());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCountry());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getName());
        }
        stmt.bindLong(11, value.getLength());
        // year is held as text rather than a number, so it takes the same null check as the other
        // string columns.
        if (value.getYear() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getYear());
        }
        stmt.bindLong(13, value.getProgram_id());
        stmt.bindLong(14, value.getEndTimestamp());
        if (value.getThumbnailUrl300() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getThumbnailUrl300());
        }
        // periodical is an int on the entity and is stored as an integer column through bindLong.
        stmt.bindLong(16, value.getPeriodical());
        if (value.getEpisode_name() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEpisode_name());
        }
        if (value.getEpisode_description() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getEpisode_description());
        }
        // Booleans are stored as integers: live true binds 1 and false binds 0. The readers
        // further down turn any nonzero value back into true.
        final Integer _tmp;
        _tmp = value.getLive() ? 1 : 0;
        stmt.bindLong(19, _tmp);
        final Integer _tmp_1;
        // isRecorded follows the same 1/0 encoding as live, at position 20.
        _tmp_1 = value.isRecorded() ? 1 : 0;
        stmt.bindLong(20, _tmp_1);
        // startTwoHourWindow fills position 21, the last placeholder of the INSERT.
        stmt.bindLong(21, value.getStartTwoHourWindow());
      }
    };
    this.__deletionAdapterOfEpg = new EntityDeletionOrUpdateAdapter<Epg>(__db) {
      @Override
      public String createQuery() {
        // Only the key column is in the WHERE clause, so a delete never depends on the other
        // stored values.
        return "DELETE FROM `epg` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Epg value) {
        // Only the id is bound, so two Epg objects with the same id delete the same row. An id
        // absent from the table changes nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfEpg = new EntityDeletionOrUpdateAdapter<Epg>(__db) {
      @Override
      public String createQuery() {
        // 22 placeholders: the 21 SET values in the same order as the insert, then the id used by
        // the WHERE clause.
        return "UPDATE OR ABORT `epg` SET `id` = ?,`genre` = ?,`csfd` = ?,`epg_id` = ?,`startTimestamp` = ?,`startDay` = ?,`format` = ?,`country` = ?,`description` = ?,`name` = ?,`length` = ?,`year` = ?,`program_id` = ?,`endTimestamp` = ?,`thumbnailUrl300` = ?,`periodical` = ?,`episode_name` = ?,`episode_description` = ?,`live` = ?,`isRecorded` = ?,`startTwoHourWindow` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Epg value) {
        // The id goes to position 1 as the new value and to position 22 as the match, both from
        // the same getter. An update therefore can never change an entity's id.
        stmt.bindLong(1, value.getId());
        if (value.getGenre() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGenre());
        }
        stmt.bindLong(3, value.getCsfd());
        stmt.bindLong(4, value.getEpg_id());
        stmt.bindLong(5, value.getStartTimestamp());
        stmt.bindLong(6, value.getStartDay());
        if (value.getFormat() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFormat());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCountry());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getName());
        }
        stmt.bindLong(11, value.getLength());
        if (value.getYear() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getYear());
        }
        stmt.bindLong(13, value.getProgram_id());
        stmt.bindLong(14, value.getEndTimestamp());
        if (value.getThumbnailUrl300() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getThumbnailUrl300());
        }
        stmt.bindLong(16, value.getPeriodical());
        if (value.getEpisode_name() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEpisode_name());
        }
        if (value.getEpisode_description() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getEpisode_description());
        }
        final Integer _tmp;
        // Same 1/0 encoding for live as the insertion adapter, so both write paths store identical
        // values.
        _tmp = value.getLive() ? 1 : 0;
        stmt.bindLong(19, _tmp);
        final Integer _tmp_1;
        _tmp_1 = value.isRecorded() ? 1 : 0;
        stmt.bindLong(20, _tmp_1);
        stmt.bindLong(21, value.getStartTwoHourWindow());
        // Position 22 binds the WHERE id. An Epg whose id has no row updates nothing and adds 0 to
        // the count returned by update.
        stmt.bindLong(22, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed; the table itself remains and is empty
        // afterward.
        final String _query = "DELETE FROM epg";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEpgOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than: with a cutoff of 1000, a row ending at 999 is removed and a row ending
        // at exactly 1000 is kept.
        final String _query = "delete from epg where endTimestamp < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEpgById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, like the deletion adapter, but takes a bare id, so the caller needs
        // no Epg object.
        final String _query = "delete from epg where id = ?";
        return _query;
      }
    };
  }

  /**
   * Writes a single entry and returns the SQLite rowid of the inserted row; when REPLACE removed a
   * clashing row, the id returned is the replacement's.
   */
  @Override
  public long insert(Epg epg) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfEpg.insertAndReturnId(epg);
      // Marked successful only after the insert returns. If the insert throws, this line is
      // skipped and endTransaction in finally rolls the transaction back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(List<? extends Epg> epgs) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfEpg.insertAndReturnIdsList(epgs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row with this entity's id. handle returns the affected-row count, but it is
   * dropped here, so deleting a row that does not exist passes silently.
   */
  @Override
  public void delete(Epg epg) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfEpg.handle(epg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows changed: 1 when a row with the entity's id existed and 0 otherwise.
   */
  @Override
  public int update(Epg epg) {
    __db.beginTransaction();
    try {
      // The running total starts at zero, and handle adds the rows that UPDATE changed.
      int _total = 0;
      _total += __updateAdapterOfEpg.handle(epg);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the UPDATE once per element and sums the changes. With three elements
   * where one id has no row, the result is 2; any exception rolls back the updates of every
   * element.
   */
  @Override
  public int update(List<? extends Epg> epgs) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfEpg.handleMultiple(epgs);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table inside a transaction so a failure leaves the previous rows in place.
   */
  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction starts and released after it ends. acquire
    // hands back the cached compiled statement when no other caller holds it, or a fresh one
    // otherwise.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, after endTransaction, so the shared statement returns to the cache
      // even when the DELETE throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Removes every entry of every channel that ends before the given timestamp; no epg_id restricts
   * it.
   */
  @Override
  public void deleteEpgOlderThan(long timestamp) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEpgOlderThan.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The cutoff is bound again on each call, because the acquired statement may be the cached
      // one that held the previous value.
      _stmt.bindLong(_argIndex, timestamp);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEpgOlderThan.release(_stmt);
    }
  }

  /**
   * Removes at most one row, the one whose id matches; an unknown id leaves the table unchanged.
   */
  @Override
  public void deleteEpgById(long id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEpgById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Binds the id anew on every call, for the same reason as the cutoff in deleteEpgOlderThan.
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEpgById.release(_stmt);
    }
  }

  /**
   * Runs on the calling thread with no transaction. count(id) counts rows with a non-null id, and
   * rows written through these adapters always have one because the id is bound with bindLong.
   */
  @Override
  public long getEpgsCount() {
    final String _sql = "select count(id) from epg";
    // Takes a pooled query object sized for zero arguments. The release in finally returns it to
    // the pool, so it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      // An aggregate without GROUP BY yields one row even on an empty table, where count is 0.
      // moveToFirst therefore succeeds in both cases, and the 0L branch covers only a cursor with
      // no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, since the pooled
      // object may be reused at once.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads the entire table into memory on the calling thread. The SQL has no ORDER BY, so row
   * order is whatever SQLite's scan produces.
   */
  @Override
  public List<Epg> fetchAll() {
    final String _sql = "SELECT * FROM epg";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, rather than per row.
      // getColumnIndexOrThrow throws IllegalArgumentException if any of these 21 names is missing
      // from the result.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfGenre = _cursor.getColumnIndexOrThrow("genre");
      final int _cursorIndexOfCsfd = _cursor.getColumnIndexOrThrow("csfd");
      final int _cursorIndexOfEpgId = _cursor.getColumnIndexOrThrow("epg_id");
      final int _cursorIndexOfStartTimestamp = _cursor.getColumnIndexOrThrow("startTimestamp");
      final int _cursorIndexOfStartDay = _cursor.getColumnIndexOrThrow("startDay");
      final int _cursorIndexOfFormat = _cursor.getColumnIndexOrThrow("format");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
      final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
      final int _cursorIndexOfProgramId = _cursor.getColumnIndexOrThrow("program_id");
      final int _cursorIndexOfEndTimestamp = _cursor.getColumnIndexOrThrow("endTimestamp");
      final int _cursorIndexOfThumbnailUrl300 = _cursor.getColumnIndexOrThrow("thumbnailUrl300");
      final int _cursorIndexOfPeriodical = _cursor.getColumnIndexOrThrow("periodical");
      final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episode_name");
      final int _cursorIndexOfEpisodeDescription = _cursor.getColumnIndexOrThrow("episode_description");
      final int _cursorIndexOfLive = _cursor.getColumnIndexOrThrow("live");
      final int _cursorIndexOfIsRecorded = _cursor.getColumnIndexOrThrow("isRecorded");
      final int _cursorIndexOfStartTwoHourWindow = _cursor.getColumnIndexOrThrow("startTwoHourWindow");
      // The list is sized up front from the cursor's row count. On an empty table the loop never
      // runs, and an empty list, not null, is returned.
      final List<Epg> _result = new ArrayList<Epg>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
      // loop ends after the last row.
      while(_cursor.moveToNext()) {
        final Epg _item;
        final long _tmpId;
        // A NULL in a numeric column reads back as 0 through getLong or getInt, while getString
        // returns null. Nullable text survives the round trip; a NULL number comes back as zero.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpGenre;
        _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
        final int _tmpCsfd;
        _tmpCsfd = _cursor.getInt(_cursorIndexOfCsfd);
        final long _tmpEpg_id;
        _tmpEpg_id = _cursor.getLong(_cursorIndexOfEpgId);
        final long _tmpStartTimestamp;
        _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
        final int _tmpStartDay;
        _tmpStartDay = _cursor.getInt(_cursorIndexOfStartDay);
        final String _tmpFormat;
        _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpLength;
        _tmpLength = _cursor.getInt(_cursorIndexOfLength);
        final String _tmpYear;
        _tmpYear = _cursor.getString(_cursorIndexOfYear);
        final long _tmpProgram_id;
        _tmpProgram_id = _cursor.getLong(_cursorIndexOfProgramId);
        final long _tmpEndTimestamp;
        _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
        final String _tmpThumbnailUrl300;
        _tmpThumbnailUrl300 = _cursor.getString(_cursorIndexOfThumbnailUrl300);
        final int _tmpPeriodical;
        _tmpPeriodical = _cursor.getInt(_cursorIndexOfPeriodical);
        final String _tmpEpisode_name;
        _tmpEpisode_name = _cursor.getString(_cursorIndexOfEpisodeName);
        final String _tmpEpisode_description;
        _tmpEpisode_description = _cursor.getString(_cursorIndexOfEpisodeDescription);
        final boolean _tmpLive;
        // The boolean columns are read as ints first and then compared with zero.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLive);
        // Any nonzero stored value counts as live, which matches the 1/0 written by both adapters.
        _tmpLive = _tmp != 0;
        final boolean _tmpIsRecorded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecorded);
        _tmpIsRecorded = _tmp_1 != 0;
        final int _tmpStartTwoHourWindow;
        _tmpStartTwoHourWindow = _cursor.getInt(_cursorIndexOfStartTwoHourWindow);
        // Arguments must follow the Epg constructor's parameter order exactly. Swapping two values
        // of the same type, such as startTimestamp and endTimestamp, would still compile but fill
        // the wrong fields.
        _item = new Epg(_tmpId,_tmpGenre,_tmpCsfd,_tmpEpg_id,_tmpStartTimestamp,_tmpStartDay,_tmpFormat,_tmpCountry,_tmpDescription,_tmpName,_tmpLength,_tmpYear,_tmpProgram_id,_tmpEndTimestamp,_tmpThumbnailUrl300,_tmpPeriodical,_tmpEpisode_name,_tmpEpisode_description,_tmpLive,_tmpIsRecorded,_tmpStartTwoHourWindow);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool whether mapping succeeds or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Yields, across all channels at once, the smallest end time and the largest start time, wrapped
   * in a Maybe.
   */
  @Override
  public Maybe<MinMaxEpg> getMinMaxStartTimestamp() {
    // MIN is taken over endTimestamp and MAX over startTimestamp, aliased min and max so the
    // lookups below find them by name. With rows 1000–2000 and 1500–3000, min is 2000 and max is
    // 1500.
    final String _sql = "SELECT MIN(endTimestamp) as min, MAX(startTimestamp) as max FROM Epg";
    // No arguments. The query object is built now but runs only when the Maybe is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Maybe.fromCallable defers the query until subscription and runs it again for each
    // subscriber. A null returned from call completes the Maybe empty instead of emitting.
    return Maybe.fromCallable(new Callable<MinMaxEpg>() {
      @Override
      public MinMaxEpg call() throws Exception {
        // The query runs on whichever thread subscribes, so the caller chooses the thread through
        // its Rx scheduling.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfMin = _cursor.getColumnIndexOrThrow("min");
          final int _cursorIndexOfMax = _cursor.getColumnIndexOrThrow("max");
          final MinMaxEpg _result;
          // This aggregate also returns one row on an empty table. There MIN and MAX are NULL and
          // getLong reads them as 0, so the Maybe emits min 0 and max 0 rather than completing
          // empty.
          if(_cursor.moveToFirst()) {
            _result = new MinMaxEpg();
            final long _tmpMin;
            // Each value is read into a local and passed to its setter, because MinMaxEpg is
            // filled through setters rather than a constructor.
            _tmpMin = _cursor.getLong(_cursorIndexOfMin);
            _result.setMin(_tmpMin);
            final long _tmpMax;
            _tmpMax = _cursor.getLong(_cursorIndexOfMax);
            _result.setMax(_tmpMax);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run. The bound query object stays alive for later
          // subscriptions.
          _cursor.close();
        }
      }

      // The pooled query is released only when this Callable is garbage-collected, because the
      // Maybe may be subscribed again and would rerun the same query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the entries of one channel that start on either of two given days and end after a
   * cutoff, as a Maybe of a list.
   */
  @Override
  public Maybe<List<Epg>> getEpgsByEpgIdForDay(long epg_id, int startDay, int nextStartDay,
      long endTimestamp) {
    // With startDay 5, nextStartDay 6 and endTimestamp 1000, a day-6 row ending at 1200 is kept, a
    // day-5 row ending at exactly 1000 is dropped, and a day-7 row is dropped whatever its times.
    // Results come in order of end time.
    final String _sql = "\n" +
            "        SELECT *\n" +
            "        FROM epg\n" +
            "        WHERE epg.epg_id = ?\n" +
            "            AND epg.startDay IN (?,?)\n" +
            "            AND epg.endTimestamp > ?\n" +
            "        ORDER BY epg.endTimestamp\n" +
            "        ";
    // Four placeholders, bound in the order they appear in the SQL: channel id, the two days, then
    // the cutoff.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, epg_id);
    _argIndex = 2;
    // The int day values widen to long for binding and compare as integers against the stored
    // startDay.
    _statement.bindLong(_argIndex, startDay);
    _argIndex = 3;
    _statement.bindLong(_argIndex, nextStartDay);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTimestamp);
    // The values were bound once, above, so every subscription to this Maybe queries with those
    // same arguments.
    return Maybe.fromCallable(new Callable<List<Epg>>() {
      @Override
      public List<Epg> call() throws Exception {
        // Opens a fresh cursor on each run, because the statement outlives any single
        // subscription.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfGenre = _cursor.getColumnIndexOrThrow("genre");
          final int _cursorIndexOfCsfd = _cursor.getColumnIndexOrThrow("csfd");
          final int _cursorIndexOfEpgId = _cursor.getColumnIndexOrThrow("epg_id");
          final int _cursorIndexOfStartTimestamp = _cursor.getColumnIndexOrThrow("startTimestamp");
          final int _cursorIndexOfStartDay = _cursor.getColumnIndexOrThrow("startDay");
          final int _cursorIndexOfFormat = _cursor.getColumnIndexOrThrow("format");
          final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
          final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
          final int _cursorIndexOfProgramId = _cursor.getColumnIndexOrThrow("program_id");
          final int _cursorIndexOfEndTimestamp = _cursor.getColumnIndexOrThrow("endTimestamp");
          final int _cursorIndexOfThumbnailUrl300 = _cursor.getColumnIndexOrThrow("thumbnailUrl300");
          final int _cursorIndexOfPeriodical = _cursor.getColumnIndexOrThrow("periodical");
          final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episode_name");
          final int _cursorIndexOfEpisodeDescription = _cursor.getColumnIndexOrThrow("episode_description");
          final int _cursorIndexOfLive = _cursor.getColumnIndexOrThrow("live");
          final int _cursorIndexOfIsRecorded = _cursor.getColumnIndexOrThrow("isRecorded");
          final int _cursorIndexOfStartTwoHourWindow = _cursor.getColumnIndexOrThrow("startTwoHourWindow");
          // When nothing matches, call returns an empty list rather than null, so this Maybe emits
          // an empty list instead of completing empty.
          final List<Epg> _result = new ArrayList<Epg>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Epg _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            final int _tmpCsfd;
            _tmpCsfd = _cursor.getInt(_cursorIndexOfCsfd);
            final long _tmpEpg_id;
            _tmpEpg_id = _cursor.getLong(_cursorIndexOfEpgId);
            final long _tmpStartTimestamp;
            _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
            final int _tmpStartDay;
            _tmpStartDay = _cursor.getInt(_cursorIndexOfStartDay);
            final String _tmpFormat;
            _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpLength;
            _tmpLength = _cursor.getInt(_cursorIndexOfLength);
            final String _tmpYear;
            _tmpYear = _cursor.getString(_cursorIndexOfYear);
            final long _tmpProgram_id;
            _tmpProgram_id = _cursor.getLong(_cursorIndexOfProgramId);
            final long _tmpEndTimestamp;
            _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
            final String _tmpThumbnailUrl300;
            _tmpThumbnailUrl300 = _cursor.getString(_cursorIndexOfThumbnailUrl300);
            final int _tmpPeriodical;
            _tmpPeriodical = _cursor.getInt(_cursorIndexOfPeriodical);
            final String _tmpEpisode_name;
            _tmpEpisode_name = _cursor.getString(_cursorIndexOfEpisodeName);
            final String _tmpEpisode_description;
            _tmpEpisode_description = _cursor.getString(_cursorIndexOfEpisodeDescription);
            final boolean _tmpLive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLive);
            // The live flag is decoded with the same nonzero test as every other reader in this
            // class.
            _tmpLive = _tmp != 0;
            final boolean _tmpIsRecorded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecorded);
            _tmpIsRecorded = _tmp_1 != 0;
            final int _tmpStartTwoHourWindow;
            _tmpStartTwoHourWindow = _cursor.getInt(_cursorIndexOfStartTwoHourWindow);
            // Built from the same field order as in fetchAll; the mapping has to be kept in step
            // wherever it repeats.
            _item = new Epg(_tmpId,_tmpGenre,_tmpCsfd,_tmpEpg_id,_tmpStartTimestamp,_tmpStartDay,_tmpFormat,_tmpCountry,_tmpDescription,_tmpName,_tmpLength,_tmpYear,_tmpProgram_id,_tmpEndTimestamp,_tmpThumbnailUrl300,_tmpPeriodical,_tmpEpisode_name,_tmpEpisode_description,_tmpLive,_tmpIsRecorded,_tmpStartTwoHourWindow);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query object stays with the Callable until
          // finalize.
          _cursor.close();
        }
      }

      // Releases the pooled query once the Callable is collected, the same lifetime rule as in
      // getMinMaxStartTimestamp.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the entries of one channel that overlap a time window, ordered by end time, as a Maybe
   * of a list.
   */
  @Override
  public Maybe<List<Epg>> getEpgByEpgIdForTimeFrame(long epg_id, long timestamp,
      long nextTimeShift) {
    // A row must end after the window opens and start before it closes. With a window of 1000 to
    // 2000, rows 900–1100 and 1900–2500 match, while 500–1000 and 2000–2600 do not, since both
    // comparisons are strict.
    final String _sql = "\n" +
            "            SELECT *\n" +
            "            FROM epg\n" +
            "            WHERE epg.epg_id = ?\n" +
            "                AND epg.endTimestamp > ?\n" +
            "                AND epg.startTimestamp < ?\n" +
            "            ORDER BY epg.endTimestamp\n" +
            "            ";
    // Three placeholders: channel id, the window start compared with endTimestamp, and the window
    // end compared with startTimestamp.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, epg_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, timestamp);
    _argIndex = 3;
    // nextTimeShift is the upper bound; if it is less than or equal to timestamp, no row can
    // satisfy both conditions and the result is an empty list.
    _statement.bindLong(_argIndex, nextTimeShift);
    // The binding is fixed here, so resubscribing repeats the same window rather than moving it.
    return Maybe.fromCallable(new Callable<List<Epg>>() {
      @Override
      public List<Epg> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfGenre = _cursor.getColumnIndexOrThrow("genre");
          final int _cursorIndexOfCsfd = _cursor.getColumnIndexOrThrow("csfd");
          final int _cursorIndexOfEpgId = _cursor.getColumnIndexOrThrow("epg_id");
          final int _cursorIndexOfStartTimestamp = _cursor.getColumnIndexOrThrow("startTimestamp");
          final int _cursorIndexOfStartDay = _cursor.getColumnIndexOrThrow("startDay");
          final int _cursorIndexOfFormat = _cursor.getColumnIndexOrThrow("format");
          final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
          final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
          final int _cursorIndexOfProgramId = _cursor.getColumnIndexOrThrow("program_id");
          final int _cursorIndexOfEndTimestamp = _cursor.getColumnIndexOrThrow("endTimestamp");
          final int _cursorIndexOfThumbnailUrl300 = _cursor.getColumnIndexOrThrow("thumbnailUrl300");
          final int _cursorIndexOfPeriodical = _cursor.getColumnIndexOrThrow("periodical");
          final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episode_name");
          final int _cursorIndexOfEpisodeDescription = _cursor.getColumnIndexOrThrow("episode_description");
          final int _cursorIndexOfLive = _cursor.getColumnIndexOrThrow("live");
          final int _cursorIndexOfIsRecorded = _cursor.getColumnIndexOrThrow("isRecorded");
          final int _cursorIndexOfStartTwoHourWindow = _cursor.getColumnIndexOrThrow("startTwoHourWindow");
          // An empty window or a channel with no entries produces an empty list, which the Maybe
          // still emits.
          final List<Epg> _result = new ArrayList<Epg>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Epg _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            final int _tmpCsfd;
            _tmpCsfd = _cursor.getInt(_cursorIndexOfCsfd);
            final long _tmpEpg_id;
            _tmpEpg_id = _cursor.getLong(_cursorIndexOfEpgId);
            final long _tmpStartTimestamp;
            _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
            final int _tmpStartDay;
            _tmpStartDay = _cursor.getInt(_cursorIndexOfStartDay);
            final String _tmpFormat;
            _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpLength;
            _tmpLength = _cursor.getInt(_cursorIndexOfLength);
            final String _tmpYear;
            _tmpYear = _cursor.getString(_cursorIndexOfYear);
            final long _tmpProgram_id;
            _tmpProgram_id = _cursor.getLong(_cursorIndexOfProgramId);
            final long _tmpEndTimestamp;
            _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
            final String _tmpThumbnailUrl300;
            _tmpThumbnailUrl300 = _cursor.getString(_cursorIndexOfThumbnailUrl300);
            final int _tmpPeriodical;
            _tmpPeriodical = _cursor.getInt(_cursorIndexOfPeriodical);
            final String _tmpEpisode_name;
            _tmpEpisode_name = _cursor.getString(_cursorIndexOfEpisodeName);
            final String _tmpEpisode_description;
            _tmpEpisode_description = _cursor.getString(_cursorIndexOfEpisodeDescription);
            final boolean _tmpLive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLive);
            _tmpLive = _tmp != 0;
            final boolean _tmpIsRecorded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecorded);
            _tmpIsRecorded = _tmp_1 != 0;
            final int _tmpStartTwoHourWindow;
            _tmpStartTwoHourWindow = _cursor.getInt(_cursorIndexOfStartTwoHourWindow);
            _item = new Epg(_tmpId,_tmpGenre,_tmpCsfd,_tmpEpg_id,_tmpStartTimestamp,_tmpStartDay,_tmpFormat,_tmpCountry,_tmpDescription,_tmpName,_tmpLength,_tmpYear,_tmpProgram_id,_tmpEndTimestamp,_tmpThumbnailUrl300,_tmpPeriodical,_tmpEpisode_name,_tmpEpisode_description,_tmpLive,_tmpIsRecorded,_tmpStartTwoHourWindow);
            _result.add(_item);
          }
          // The list is built fully in memory before being returned, so the cursor is no longer
          // needed once this line runs.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the query object to the pool only after the Callable becomes unreachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns, for one channel, the entry that covers a given instant, or completes empty when none
   * does.
   */
  @Override
  public Maybe<Epg> getCurrentEpgByEpgId(long epg_id, long time) {
    // The start bound is inclusive and the end bound strict. With time = 1500 or 1000, a row
    // running 1000 to 2000 matches; with time = 2000 it does not. At an instant where one entry ends
    // and the next begins, the next one matches.
    final String _sql = "\n" +
            "        SELECT *\n" +
            "        FROM epg\n" +
            "        WHERE epg.startTimestamp <= ?\n" +
            "            AND epg.endTimestamp > ?\n" +
            "            AND epg.epg_id = ?\n" +
            "        LIMIT 1\n" +
            "        ";
    // Three placeholders bound in SQL order: time, time, then epg_id. The same instant is compared
    // with both the start and the end column.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    _argIndex = 2;
    _statement.bindLong(_argIndex, time);
    _argIndex = 3;
    // The channel id comes last here, unlike the other channel queries, because its placeholder
    // comes last in the WHERE clause.
    _statement.bindLong(_argIndex, epg_id);
    // LIMIT 1 with no ORDER BY leaves the choice to SQLite's scan order if more than one row
    // covers the instant.
    return Maybe.fromCallable(new Callable<Epg>() {
      @Override
      public Epg call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfGenre = _cursor.getColumnIndexOrThrow("genre");
          final int _cursorIndexOfCsfd = _cursor.getColumnIndexOrThrow("csfd");
          final int _cursorIndexOfEpgId = _cursor.getColumnIndexOrThrow("epg_id");
          final int _cursorIndexOfStartTimestamp = _cursor.getColumnIndexOrThrow("startTimestamp");
          final int _cursorIndexOfStartDay = _cursor.getColumnIndexOrThrow("startDay");
          final int _cursorIndexOfFormat = _cursor.getColumnIndexOrThrow("format");
          final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
          final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
          final int _cursorIndexOfProgramId = _cursor.getColumnIndexOrThrow("program_id");
          final int _cursorIndexOfEndTimestamp = _cursor.getColumnIndexOrThrow("endTimestamp");
          final int _cursorIndexOfThumbnailUrl300 = _cursor.getColumnIndexOrThrow("thumbnailUrl300");
          final int _cursorIndexOfPeriodical = _cursor.getColumnIndexOrThrow("periodical");
          final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episode_name");
          final int _cursorIndexOfEpisodeDescription = _cursor.getColumnIndexOrThrow("episode_description");
          final int _cursorIndexOfLive = _cursor.getColumnIndexOrThrow("live");
          final int _cursorIndexOfIsRecorded = _cursor.getColumnIndexOrThrow("isRecorded");
          final int _cursorIndexOfStartTwoHourWindow = _cursor.getColumnIndexOrThrow("startTwoHourWindow");
          final Epg _result;
          // When moveToFirst is false, no entry covers the instant; returning null then completes
          // the Maybe empty rather than emitting.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            final int _tmpCsfd;
            _tmpCsfd = _cursor.getInt(_cursorIndexOfCsfd);
            final long _tmpEpg_id;
            _tmpEpg_id = _cursor.getLong(_cursorIndexOfEpgId);
            final long _tmpStartTimestamp;
            _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
            final int _tmpStartDay;
            _tmpStartDay = _cursor.getInt(_cursorIndexOfStartDay);
            final String _tmpFormat;
            _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpLength;
            _tmpLength = _cursor.getInt(_cursorIndexOfLength);
            final String _tmpYear;
            _tmpYear = _cursor.getString(_cursorIndexOfYear);
            final long _tmpProgram_id;
            _tmpProgram_id = _cursor.getLong(_cursorIndexOfProgramId);
            final long _tmpEndTimestamp;
            _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
            final String _tmpThumbnailUrl300;
            _tmpThumbnailUrl300 = _cursor.getString(_cursorIndexOfThumbnailUrl300);
            final int _tmpPeriodical;
            _tmpPeriodical = _cursor.getInt(_cursorIndexOfPeriodical);
            final String _tmpEpisode_name;
            _tmpEpisode_name = _cursor.getString(_cursorIndexOfEpisodeName);
            final String _tmpEpisode_description;
            _tmpEpisode_description = _cursor.getString(_cursorIndexOfEpisodeDescription);
            final boolean _tmpLive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLive);
            _tmpLive = _tmp != 0;
            final boolean _tmpIsRecorded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecorded);
            _tmpIsRecorded = _tmp_1 != 0;
            final int _tmpStartTwoHourWindow;
            _tmpStartTwoHourWindow = _cursor.getInt(_cursorIndexOfStartTwoHourWindow);
            _result = new Epg(_tmpId,_tmpGenre,_tmpCsfd,_tmpEpg_id,_tmpStartTimestamp,_tmpStartDay,_tmpFormat,_tmpCountry,_tmpDescription,_tmpName,_tmpLength,_tmpYear,_tmpProgram_id,_tmpEndTimestamp,_tmpThumbnailUrl300,_tmpPeriodical,_tmpEpisode_name,_tmpEpisode_description,_tmpLive,_tmpIsRecorded,_tmpStartTwoHourWindow);
          } else {
            // null here is how a missing row reaches the subscriber as an empty completion.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is reused for every subscription and freed only when this Callable is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Fetches one entry by id. There is no LIMIT, but only the first cursor row is read, so the
   * result matches getEpgById.
   */
  @Override
  public Maybe<Epg> getEpg(long id) {
    final String _sql = "SELECT * FROM epg WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once at call time; subscribing later still looks up this id.
    _statement.bindLong(_argIndex, id);
    // Runs the lookup on subscription and completes empty for an unknown id.
    return Maybe.fromCallable(new Callable<Epg>() {
      @Override
      public Epg call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfGenre = _cursor.getColumnIndexOrThrow("genre");
          final int _cursorIndexOfCsfd = _cursor.getColumnIndexOrThrow("csfd");
          final int _cursorIndexOfEpgId = _cursor.getColumnIndexOrThrow("epg_id");
          final int _cursorIndexOfStartTimestamp = _cursor.getColumnIndexOrThrow("startTimestamp");
          final int _cursorIndexOfStartDay = _cursor.getColumnIndexOrThrow("startDay");
          final int _cursorIndexOfFormat = _cursor.getColumnIndexOrThrow("format");
          final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
          final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
          final int _cursorIndexOfProgramId = _cursor.getColumnIndexOrThrow("program_id");
          final int _cursorIndexOfEndTimestamp = _cursor.getColumnIndexOrThrow("endTimestamp");
          final int _cursorIndexOfThumbnailUrl300 = _cursor.getColumnIndexOrThrow("thumbnailUrl300");
          final int _cursorIndexOfPeriodical = _cursor.getColumnIndexOrThrow("periodical");
          final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episode_name");
          final int _cursorIndexOfEpisodeDescription = _cursor.getColumnIndexOrThrow("episode_description");
          final int _cursorIndexOfLive = _cursor.getColumnIndexOrThrow("live");
          final int _cursorIndexOfIsRecorded = _cursor.getColumnIndexOrThrow("isRecorded");
          final int _cursorIndexOfStartTwoHourWindow = _cursor.getColumnIndexOrThrow("startTwoHourWindow");
          final Epg _result;
          // Only the first row is mapped; any further rows in the cursor are ignored.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            final int _tmpCsfd;
            _tmpCsfd = _cursor.getInt(_cursorIndexOfCsfd);
            final long _tmpEpg_id;
            _tmpEpg_id = _cursor.getLong(_cursorIndexOfEpgId);
            final long _tmpStartTimestamp;
            _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
            final int _tmpStartDay;
            _tmpStartDay = _cursor.getInt(_cursorIndexOfStartDay);
            final String _tmpFormat;
            _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpLength;
            _tmpLength = _cursor.getInt(_cursorIndexOfLength);
            final String _tmpYear;
            _tmpYear = _cursor.getString(_cursorIndexOfYear);
            final long _tmpProgram_id;
            _tmpProgram_id = _cursor.getLong(_cursorIndexOfProgramId);
            final long _tmpEndTimestamp;
            _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
            final String _tmpThumbnailUrl300;
            _tmpThumbnailUrl300 = _cursor.getString(_cursorIndexOfThumbnailUrl300);
            final int _tmpPeriodical;
            _tmpPeriodical = _cursor.getInt(_cursorIndexOfPeriodical);
            final String _tmpEpisode_name;
            _tmpEpisode_name = _cursor.getString(_cursorIndexOfEpisodeName);
            final String _tmpEpisode_description;
            _tmpEpisode_description = _cursor.getString(_cursorIndexOfEpisodeDescription);
            final boolean _tmpLive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLive);
            _tmpLive = _tmp != 0;
            final boolean _tmpIsRecorded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecorded);
            _tmpIsRecorded = _tmp_1 != 0;
            final int _tmpStartTwoHourWindow;
            _tmpStartTwoHourWindow = _cursor.getInt(_cursorIndexOfStartTwoHourWindow);
            _result = new Epg(_tmpId,_tmpGenre,_tmpCsfd,_tmpEpg_id,_tmpStartTimestamp,_tmpStartDay,_tmpFormat,_tmpCountry,_tmpDescription,_tmpName,_tmpLength,_tmpYear,_tmpProgram_id,_tmpEndTimestamp,_tmpThumbnailUrl300,_tmpPeriodical,_tmpEpisode_name,_tmpEpisode_description,_tmpLive,_tmpIsRecorded,_tmpStartTwoHourWindow);
          } else {
            // An id with no row yields null, which completes the Maybe without a value.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query when the Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every entry with the given program_id on the calling thread, ordered by start time.
   */
  @Override
  public List<Epg> getEpgsWithProgramId(long program_id) {
    final String _sql = "SELECT * FROM epg WHERE program_id = ? ORDER BY startTimestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // program_id is bound as a long and compared for equality; an unknown value gives an empty
    // list.
    _statement.bindLong(_argIndex, program_id);
    // The query runs immediately with no transaction, unlike the Maybe readers, which wait for a
    // subscriber.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfGenre = _cursor.getColumnIndexOrThrow("genre");
      final int _cursorIndexOfCsfd = _cursor.getColumnIndexOrThrow("csfd");
      final int _cursorIndexOfEpgId = _cursor.getColumnIndexOrThrow("epg_id");
      final int _cursorIndexOfStartTimestamp = _cursor.getColumnIndexOrThrow("startTimestamp");
      final int _cursorIndexOfStartDay = _cursor.getColumnIndexOrThrow("startDay");
      final int _cursorIndexOfFormat = _cursor.getColumnIndexOrThrow("format");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
      final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
      final int _cursorIndexOfProgramId = _cursor.getColumnIndexOrThrow("program_id");
      final int _cursorIndexOfEndTimestamp = _cursor.getColumnIndexOrThrow("endTimestamp");
      final int _cursorIndexOfThumbnailUrl300 = _cursor.getColumnIndexOrThrow("thumbnailUrl300");
      final int _cursorIndexOfPeriodical = _cursor.getColumnIndexOrThrow("periodical");
      final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episode_name");
      final int _cursorIndexOfEpisodeDescription = _cursor.getColumnIndexOrThrow("episode_description");
      final int _cursorIndexOfLive = _cursor.getColumnIndexOrThrow("live");
      final int _cursorIndexOfIsRecorded = _cursor.getColumnIndexOrThrow("isRecorded");
      final int _cursorIndexOfStartTwoHourWindow = _cursor.getColumnIndexOrThrow("startTwoHourWindow");
      // Sized from the match count; with no matches the loop is skipped and the empty list is
      // returned.
      final List<Epg> _result = new ArrayList<Epg>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Epg _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpGenre;
        _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
        final int _tmpCsfd;
        _tmpCsfd = _cursor.getInt(_cursorIndexOfCsfd);
        final long _tmpEpg_id;
        _tmpEpg_id = _cursor.getLong(_cursorIndexOfEpgId);
        final long _tmpStartTimestamp;
        _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
        final int _tmpStartDay;
        _tmpStartDay = _cursor.getInt(_cursorIndexOfStartDay);
        final String _tmpFormat;
        _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpLength;
        _tmpLength = _cursor.getInt(_cursorIndexOfLength);
        final String _tmpYear;
        _tmpYear = _cursor.getString(_cursorIndexOfYear);
        final long _tmpProgram_id;
        _tmpProgram_id = _cursor.getLong(_cursorIndexOfProgramId);
        final long _tmpEndTimestamp;
        _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
        final String _tmpThumbnailUrl300;
        _tmpThumbnailUrl300 = _cursor.getString(_cursorIndexOfThumbnailUrl300);
        final int _tmpPeriodical;
        _tmpPeriodical = _cursor.getInt(_cursorIndexOfPeriodical);
        final String _tmpEpisode_name;
        _tmpEpisode_name = _cursor.getString(_cursorIndexOfEpisodeName);
        final String _tmpEpisode_description;
        _tmpEpisode_description = _cursor.getString(_cursorIndexOfEpisodeDescription);
        final boolean _tmpLive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLive);
        _tmpLive = _tmp != 0;
        final boolean _tmpIsRecorded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecorded);
        _tmpIsRecorded = _tmp_1 != 0;
        final int _tmpStartTwoHourWindow;
        _tmpStartTwoHourWindow = _cursor.getInt(_cursorIndexOfStartTwoHourWindow);
        _item = new Epg(_tmpId,_tmpGenre,_tmpCsfd,_tmpEpg_id,_tmpStartTimestamp,_tmpStartDay,_tmpFormat,_tmpCountry,_tmpDescription,_tmpName,_tmpLength,_tmpYear,_tmpProgram_id,_tmpEndTimestamp,_tmpThumbnailUrl300,_tmpPeriodical,_tmpEpisode_name,_tmpEpisode_description,_tmpLive,_tmpIsRecorded,_tmpStartTwoHourWindow);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are freed before returning, since this method does
      // not hand the query to a later subscriber.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the entry of one channel whose end time equals the given value exactly.
   */
  @Override
  public Maybe<Epg> getEpgWithEndTimestamp(long epg_id, long endTimestamp) {
    // Epg_id 3 with endTimestamp 2000 matches a channel-3 row ending at 2000 but not one ending at
    // 2001. Every matched row has the same endTimestamp, so the ORDER BY does not decide which row
    // LIMIT 1 keeps.
    final String _sql = "\n" +
            "            SELECT *\n" +
            "            FROM epg\n" +
            "            WHERE epg.epg_id = ?\n" +
            "                AND epg.endTimestamp = ?\n" +
            "            ORDER BY epg.endTimestamp LIMIT 1\n" +
            "            ";
    // Two placeholders: channel id first, then the exact end time.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, epg_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTimestamp);
    // The lookup runs on subscription; no match means null and an empty completion.
    return Maybe.fromCallable(new Callable<Epg>() {
      @Override
      public Epg call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfGenre = _cursor.getColumnIndexOrThrow("genre");
          final int _cursorIndexOfCsfd = _cursor.getColumnIndexOrThrow("csfd");
          final int _cursorIndexOfEpgId = _cursor.getColumnIndexOrThrow("epg_id");
          final int _cursorIndexOfStartTimestamp = _cursor.getColumnIndexOrThrow("startTimestamp");
          final int _cursorIndexOfStartDay = _cursor.getColumnIndexOrThrow("startDay");
          final int _cursorIndexOfFormat = _cursor.getColumnIndexOrThrow("format");
          final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
          final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
          final int _cursorIndexOfProgramId = _cursor.getColumnIndexOrThrow("program_id");
          final int _cursorIndexOfEndTimestamp = _cursor.getColumnIndexOrThrow("endTimestamp");
          final int _cursorIndexOfThumbnailUrl300 = _cursor.getColumnIndexOrThrow("thumbnailUrl300");
          final int _cursorIndexOfPeriodical = _cursor.getColumnIndexOrThrow("periodical");
          final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episode_name");
          final int _cursorIndexOfEpisodeDescription = _cursor.getColumnIndexOrThrow("episode_description");
          final int _cursorIndexOfLive = _cursor.getColumnIndexOrThrow("live");
          final int _cursorIndexOfIsRecorded = _cursor.getColumnIndexOrThrow("isRecorded");
          final int _cursorIndexOfStartTwoHourWindow = _cursor.getColumnIndexOrThrow("startTwoHourWindow");
          final Epg _result;
          // With LIMIT 1, at most one row exists, and it is mapped when present.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            final int _tmpCsfd;
            _tmpCsfd = _cursor.getInt(_cursorIndexOfCsfd);
            final long _tmpEpg_id;
            _tmpEpg_id = _cursor.getLong(_cursorIndexOfEpgId);
            final long _tmpStartTimestamp;
            _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
            final int _tmpStartDay;
            _tmpStartDay = _cursor.getInt(_cursorIndexOfStartDay);
            final String _tmpFormat;
            _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpLength;
            _tmpLength = _cursor.getInt(_cursorIndexOfLength);
            final String _tmpYear;
            _tmpYear = _cursor.getString(_cursorIndexOfYear);
            final long _tmpProgram_id;
            _tmpProgram_id = _cursor.getLong(_cursorIndexOfProgramId);
            final long _tmpEndTimestamp;
            _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
            final String _tmpThumbnailUrl300;
            _tmpThumbnailUrl300 = _cursor.getString(_cursorIndexOfThumbnailUrl300);
            final int _tmpPeriodical;
            _tmpPeriodical = _cursor.getInt(_cursorIndexOfPeriodical);
            final String _tmpEpisode_name;
            _tmpEpisode_name = _cursor.getString(_cursorIndexOfEpisodeName);
            final String _tmpEpisode_description;
            _tmpEpisode_description = _cursor.getString(_cursorIndexOfEpisodeDescription);
            final boolean _tmpLive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLive);
            _tmpLive = _tmp != 0;
            final boolean _tmpIsRecorded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecorded);
            _tmpIsRecorded = _tmp_1 != 0;
            final int _tmpStartTwoHourWindow;
            _tmpStartTwoHourWindow = _cursor.getInt(_cursorIndexOfStartTwoHourWindow);
            _result = new Epg(_tmpId,_tmpGenre,_tmpCsfd,_tmpEpg_id,_tmpStartTimestamp,_tmpStartDay,_tmpFormat,_tmpCountry,_tmpDescription,_tmpName,_tmpLength,_tmpYear,_tmpProgram_id,_tmpEndTimestamp,_tmpThumbnailUrl300,_tmpPeriodical,_tmpEpisode_name,_tmpEpisode_description,_tmpLive,_tmpIsRecorded,_tmpStartTwoHourWindow);
          } else {
            // No row with that exact end time completes the Maybe empty.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once the Callable is no longer reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Finds the entry of one channel whose start time equals the given value exactly.
   */
  @Override
  public Maybe<Epg> getEpgWithStartTimestamp(long epg_id, long startTimestamp) {
    // Epg_id 3 with startTimestamp 2000 matches only a channel-3 row starting at exactly 2000. As
    // with the end-time lookup, the ORDER BY is over equal values, so LIMIT 1 keeps whichever row
    // SQLite reaches first.
    final String _sql = "\n" +
            "            SELECT *\n" +
            "            FROM epg\n" +
            "            WHERE epg.epg_id = ?\n" +
            "                AND epg.startTimestamp = ?\n" +
            "            ORDER BY epg.startTimestamp LIMIT 1\n" +
            "            ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, epg_id);
    _argIndex = 2;
    // The start time is bound second, matching its position after epg_id in the WHERE clause.
    _statement.bindLong(_argIndex, startTimestamp);
    // Deferred like the other Maybe readers: nothing is read until a subscriber arrives.
    return Maybe.fromCallable(new Callable<Epg>() {
      @Override
      public Epg call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfGenre = _cursor.getColumnIndexOrThrow("genre");
          final int _cursorIndexOfCsfd = _cursor.getColumnIndexOrThrow("csfd");
          final int _cursorIndexOfEpgId = _cursor.getColumnIndexOrThrow("epg_id");
          final int _cursorIndexOfStartTimestamp = _cursor.getColumnIndexOrThrow("startTimestamp");
          final int _cursorIndexOfStartDay = _cursor.getColumnIndexOrThrow("startDay");
          final int _cursorIndexOfFormat = _cursor.getColumnIndexOrThrow("format");
          final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
          final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
          final int _cursorIndexOfProgramId = _cursor.getColumnIndexOrThrow("program_id");
          final int _cursorIndexOfEndTimestamp = _cursor.getColumnIndexOrThrow("endTimestamp");
          final int _cursorIndexOfThumbnailUrl300 = _cursor.getColumnIndexOrThrow("thumbnailUrl300");
          final int _cursorIndexOfPeriodical = _cursor.getColumnIndexOrThrow("periodical");
          final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episode_name");
          final int _cursorIndexOfEpisodeDescription = _cursor.getColumnIndexOrThrow("episode_description");
          final int _cursorIndexOfLive = _cursor.getColumnIndexOrThrow("live");
          final int _cursorIndexOfIsRecorded = _cursor.getColumnIndexOrThrow("isRecorded");
          final int _cursorIndexOfStartTwoHourWindow = _cursor.getColumnIndexOrThrow("startTwoHourWindow");
          final Epg _result;
          // A single matching row is mapped; otherwise the result stays null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            final int _tmpCsfd;
            _tmpCsfd = _cursor.getInt(_cursorIndexOfCsfd);
            final long _tmpEpg_id;
            _tmpEpg_id = _cursor.getLong(_cursorIndexOfEpgId);
            final long _tmpStartTimestamp;
            _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
            final int _tmpStartDay;
            _tmpStartDay = _cursor.getInt(_cursorIndexOfStartDay);
            final String _tmpFormat;
            _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpLength;
            _tmpLength = _cursor.getInt(_cursorIndexOfLength);
            final String _tmpYear;
            _tmpYear = _cursor.getString(_cursorIndexOfYear);
            final long _tmpProgram_id;
            _tmpProgram_id = _cursor.getLong(_cursorIndexOfProgramId);
            final long _tmpEndTimestamp;
            _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
            final String _tmpThumbnailUrl300;
            _tmpThumbnailUrl300 = _cursor.getString(_cursorIndexOfThumbnailUrl300);
            final int _tmpPeriodical;
            _tmpPeriodical = _cursor.getInt(_cursorIndexOfPeriodical);
            final String _tmpEpisode_name;
            _tmpEpisode_name = _cursor.getString(_cursorIndexOfEpisodeName);
            final String _tmpEpisode_description;
            _tmpEpisode_description = _cursor.getString(_cursorIndexOfEpisodeDescription);
            final boolean _tmpLive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLive);
            _tmpLive = _tmp != 0;
            final boolean _tmpIsRecorded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecorded);
            _tmpIsRecorded = _tmp_1 != 0;
            final int _tmpStartTwoHourWindow;
            _tmpStartTwoHourWindow = _cursor.getInt(_cursorIndexOfStartTwoHourWindow);
            _result = new Epg(_tmpId,_tmpGenre,_tmpCsfd,_tmpEpg_id,_tmpStartTimestamp,_tmpStartDay,_tmpFormat,_tmpCountry,_tmpDescription,_tmpName,_tmpLength,_tmpYear,_tmpProgram_id,_tmpEndTimestamp,_tmpThumbnailUrl300,_tmpPeriodical,_tmpEpisode_name,_tmpEpisode_description,_tmpLive,_tmpIsRecorded,_tmpStartTwoHourWindow);
          } else {
            // No entry starting at that exact instant gives an empty completion.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Frees the pooled query when the Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every entry of one channel ordered by end time, with no time or day limit.
   */
  @Override
  public Maybe<List<Epg>> getAllEpgsForIdChannel(int epg_id) {
    // Only epg_id filters the rows, so the list grows with everything stored for that channel
    // until deleteEpgOlderThan or deleteAll removes rows.
    final String _sql = "\n" +
            "            SELECT *\n" +
            "            FROM epg\n" +
            "            WHERE epg.epg_id = ?\n" +
            "            ORDER BY epg.endTimestamp\n" +
            "            ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // epg_id arrives as an int here and widens to long for the bind, so it compares equal to the
    // stored integer channel ids.
    _statement.bindLong(_argIndex, epg_id);
    // Emits the full list on subscription, an empty list when the channel has no entries.
    return Maybe.fromCallable(new Callable<List<Epg>>() {
      @Override
      public List<Epg> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfGenre = _cursor.getColumnIndexOrThrow("genre");
          final int _cursorIndexOfCsfd = _cursor.getColumnIndexOrThrow("csfd");
          final int _cursorIndexOfEpgId = _cursor.getColumnIndexOrThrow("epg_id");
          final int _cursorIndexOfStartTimestamp = _cursor.getColumnIndexOrThrow("startTimestamp");
          final int _cursorIndexOfStartDay = _cursor.getColumnIndexOrThrow("startDay");
          final int _cursorIndexOfFormat = _cursor.getColumnIndexOrThrow("format");
          final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
          final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
          final int _cursorIndexOfProgramId = _cursor.getColumnIndexOrThrow("program_id");
          final int _cursorIndexOfEndTimestamp = _cursor.getColumnIndexOrThrow("endTimestamp");
          final int _cursorIndexOfThumbnailUrl300 = _cursor.getColumnIndexOrThrow("thumbnailUrl300");
          final int _cursorIndexOfPeriodical = _cursor.getColumnIndexOrThrow("periodical");
          final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episode_name");
          final int _cursorIndexOfEpisodeDescription = _cursor.getColumnIndexOrThrow("episode_description");
          final int _cursorIndexOfLive = _cursor.getColumnIndexOrThrow("live");
          final int _cursorIndexOfIsRecorded = _cursor.getColumnIndexOrThrow("isRecorded");
          final int _cursorIndexOfStartTwoHourWindow = _cursor.getColumnIndexOrThrow("startTwoHourWindow");
          // The capacity comes from the cursor's row count, which can be large for a channel with
          // many stored entries.
          final List<Epg> _result = new ArrayList<Epg>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Epg _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            final int _tmpCsfd;
            _tmpCsfd = _cursor.getInt(_cursorIndexOfCsfd);
            final long _tmpEpg_id;
            _tmpEpg_id = _cursor.getLong(_cursorIndexOfEpgId);
            final long _tmpStartTimestamp;
            _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
            final int _tmpStartDay;
            _tmpStartDay = _cursor.getInt(_cursorIndexOfStartDay);
            final String _tmpFormat;
            _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpLength;
            _tmpLength = _cursor.getInt(_cursorIndexOfLength);
            final String _tmpYear;
            _tmpYear = _cursor.getString(_cursorIndexOfYear);
            final long _tmpProgram_id;
            _tmpProgram_id = _cursor.getLong(_cursorIndexOfProgramId);
            final long _tmpEndTimestamp;
            _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
            final String _tmpThumbnailUrl300;
            _tmpThumbnailUrl300 = _cursor.getString(_cursorIndexOfThumbnailUrl300);
            final int _tmpPeriodical;
            _tmpPeriodical = _cursor.getInt(_cursorIndexOfPeriodical);
            final String _tmpEpisode_name;
            _tmpEpisode_name = _cursor.getString(_cursorIndexOfEpisodeName);
            final String _tmpEpisode_description;
            _tmpEpisode_description = _cursor.getString(_cursorIndexOfEpisodeDescription);
            final boolean _tmpLive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLive);
            _tmpLive = _tmp != 0;
            final boolean _tmpIsRecorded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecorded);
            _tmpIsRecorded = _tmp_1 != 0;
            final int _tmpStartTwoHourWindow;
            _tmpStartTwoHourWindow = _cursor.getInt(_cursorIndexOfStartTwoHourWindow);
            _item = new Epg(_tmpId,_tmpGenre,_tmpCsfd,_tmpEpg_id,_tmpStartTimestamp,_tmpStartDay,_tmpFormat,_tmpCountry,_tmpDescription,_tmpName,_tmpLength,_tmpYear,_tmpProgram_id,_tmpEndTimestamp,_tmpThumbnailUrl300,_tmpPeriodical,_tmpEpisode_name,_tmpEpisode_description,_tmpLive,_tmpIsRecorded,_tmpStartTwoHourWindow);
            _result.add(_item);
          }
          // The returned list is newly built on each subscription, so callers do not share a list
          // between runs.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once the Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Fetches one entry by id with LIMIT 1, returning the same row as getEpg.
   */
  @Override
  public Maybe<Epg> getEpgById(long id) {
    // LIMIT 1 caps the cursor at one row, the same result getEpg reaches by reading only its first
    // row.
    final String _sql = "SELECT * FROM epg WHERE epg.id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once at call time, like every Maybe reader here.
    _statement.bindLong(_argIndex, id);
    // Completes empty for an unknown id, emits the entry otherwise.
    return Maybe.fromCallable(new Callable<Epg>() {
      @Override
      public Epg call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfGenre = _cursor.getColumnIndexOrThrow("genre");
          final int _cursorIndexOfCsfd = _cursor.getColumnIndexOrThrow("csfd");
          final int _cursorIndexOfEpgId = _cursor.getColumnIndexOrThrow("epg_id");
          final int _cursorIndexOfStartTimestamp = _cursor.getColumnIndexOrThrow("startTimestamp");
          final int _cursorIndexOfStartDay = _cursor.getColumnIndexOrThrow("startDay");
          final int _cursorIndexOfFormat = _cursor.getColumnIndexOrThrow("format");
          final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
          final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
          final int _cursorIndexOfProgramId = _cursor.getColumnIndexOrThrow("program_id");
          final int _cursorIndexOfEndTimestamp = _cursor.getColumnIndexOrThrow("endTimestamp");
          final int _cursorIndexOfThumbnailUrl300 = _cursor.getColumnIndexOrThrow("thumbnailUrl300");
          final int _cursorIndexOfPeriodical = _cursor.getColumnIndexOrThrow("periodical");
          final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episode_name");
          final int _cursorIndexOfEpisodeDescription = _cursor.getColumnIndexOrThrow("episode_description");
          final int _cursorIndexOfLive = _cursor.getColumnIndexOrThrow("live");
          final int _cursorIndexOfIsRecorded = _cursor.getColumnIndexOrThrow("isRecorded");
          final int _cursorIndexOfStartTwoHourWindow = _cursor.getColumnIndexOrThrow("startTwoHourWindow");
          final Epg _result;
          // At most one row can be present because of LIMIT 1.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            final int _tmpCsfd;
            _tmpCsfd = _cursor.getInt(_cursorIndexOfCsfd);
            final long _tmpEpg_id;
            _tmpEpg_id = _cursor.getLong(_cursorIndexOfEpgId);
            final long _tmpStartTimestamp;
            _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
            final int _tmpStartDay;
            _tmpStartDay = _cursor.getInt(_cursorIndexOfStartDay);
            final String _tmpFormat;
            _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpLength;
            _tmpLength = _cursor.getInt(_cursorIndexOfLength);
            final String _tmpYear;
            _tmpYear = _cursor.getString(_cursorIndexOfYear);
            final long _tmpProgram_id;
            _tmpProgram_id = _cursor.getLong(_cursorIndexOfProgramId);
            final long _tmpEndTimestamp;
            _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
            final String _tmpThumbnailUrl300;
            _tmpThumbnailUrl300 = _cursor.getString(_cursorIndexOfThumbnailUrl300);
            final int _tmpPeriodical;
            _tmpPeriodical = _cursor.getInt(_cursorIndexOfPeriodical);
            final String _tmpEpisode_name;
            _tmpEpisode_name = _cursor.getString(_cursorIndexOfEpisodeName);
            final String _tmpEpisode_description;
            _tmpEpisode_description = _cursor.getString(_cursorIndexOfEpisodeDescription);
            final boolean _tmpLive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLive);
            _tmpLive = _tmp != 0;
            final boolean _tmpIsRecorded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecorded);
            _tmpIsRecorded = _tmp_1 != 0;
            final int _tmpStartTwoHourWindow;
            _tmpStartTwoHourWindow = _cursor.getInt(_cursorIndexOfStartTwoHourWindow);
            _result = new Epg(_tmpId,_tmpGenre,_tmpCsfd,_tmpEpg_id,_tmpStartTimestamp,_tmpStartDay,_tmpFormat,_tmpCountry,_tmpDescription,_tmpName,_tmpLength,_tmpYear,_tmpProgram_id,_tmpEndTimestamp,_tmpThumbnailUrl300,_tmpPeriodical,_tmpEpisode_name,_tmpEpisode_description,_tmpLive,_tmpIsRecorded,_tmpStartTwoHourWindow);
          } else {
            // An id with no row yields null, and the Maybe completes without emitting.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query stays bound until this Callable is collected, so repeated subscriptions
      // reuse it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
