package tv.melnolia.common.data.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Room database over the epg, channel and recorded tables. Every schema detail appears in three
 * places: the CREATE statements, validateMigration and the identity hash. A change to one needs
 * the other two.
 */
public class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile is needed for the double-checked locking in the DAO getters, so the unlocked read
   * never sees a partly built instance.
   */
  private volatile EpgDao _epgDao;

  private volatile ChannelDao _channelDao;

  private volatile RecordedDao _recordedDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 25. The first hash must equal the one stored in room_master_table; Room
    // checks it on open to detect a schema changed without a version bump.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(25) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `epg` (`id` INTEGER NOT NULL, `genre` TEXT, `csfd` INTEGER NOT NULL, `epg_id` INTEGER NOT NULL, `startTimestamp` INTEGER NOT NULL, `startDay` INTEGER NOT NULL, `format` TEXT, `country` TEXT, `description` TEXT, `name` TEXT, `length` INTEGER NOT NULL, `year` TEXT, `program_id` INTEGER NOT NULL, `endTimestamp` INTEGER NOT NULL, `thumbnailUrl300` TEXT, `periodical` INTEGER NOT NULL, `episode_name` TEXT, `episode_description` TEXT, `live` INTEGER NOT NULL, `isRecorded` INTEGER NOT NULL, `startTwoHourWindow` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The indexes lack IF NOT EXISTS, so this only runs where they don't exist yet. Names must
        // match validateMigration exactly, because TableInfo.equals compares indices.
        _db.execSQL("CREATE  INDEX `epg_fetch_current_list_for_two_hour_index` ON `epg` (`epg_id`, `startTwoHourWindow`)");
        _db.execSQL("CREATE  INDEX `epg_fetch_current_list_for_day_index` ON `epg` (`epg_id`, `startDay`)");
        _db.execSQL("CREATE  INDEX `epg_idx_id_starttimestamp` ON `epg` (`epg_id`, `startTimestamp`)");
        // `order` is an SQL keyword and only works quoted. It is the only NOT NULL column besides
        // id, matching notNull true below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel` (`id` INTEGER NOT NULL, `name` TEXT, `id_epg` INTEGER, `timeshift` INTEGER, `catchup_length` INTEGER, `pvr` INTEGER, `channel_order` INTEGER, `content_sources` TEXT, `order` TEXT NOT NULL, `lock_enabled` INTEGER, `lock_from` TEXT, `lock_to` TEXT, `broadcast_time_from` INTEGER, `broadcast_time_to` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE  INDEX `channel_fetch_by_global_id_index` ON `channel` (`id_epg`)");
        _db.execSQL("CREATE  INDEX `channel_fetch_by_id_index` ON `channel` (`id`)");
        _db.execSQL("CREATE  INDEX `channel_order_index` ON `channel` (`channel_order`)");
        _db.execSQL("CREATE  INDEX `channel_distinct_catchup_index` ON `channel` (`catchup_length`, `id_epg`, `id`)");
        _db.execSQL("CREATE  INDEX `channel_distinct_catchup_ids_index` ON `channel` (`catchup_length`, `id_epg`)");
        // `id` is a nullable INTEGER PRIMARY KEY, which SQLite treats as the rowid, so inserting
        // null gets an assigned id. `end` is quoted as a keyword. The table has no indexes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recorded` (`id` INTEGER, `id_channel` INTEGER NOT NULL, `id_epg` INTEGER NOT NULL, `id_broadcast` INTEGER NOT NULL, `id_program` INTEGER, `id_serie` INTEGER, `id_episode` INTEGER, `name` TEXT, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `poster_address` TEXT, `short_description` TEXT, `actual_position` INTEGER NOT NULL, `locked` INTEGER NOT NULL, `playable` INTEGER, `date_expired` INTEGER, `date_created` INTEGER, `date_updated` INTEGER, `toDelete` INTEGER NOT NULL, `csfdRating` INTEGER, `genre` TEXT, `year` TEXT, `country` TEXT, `detailAdded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash; REPLACE keeps it a single row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2757a218fc2e53e5d9f17e5c6807ea7f\")");
      }

      // Used for destructive recreation; it must name every table created above, or a stale table
      // survives.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `epg`");
        _db.execSQL("DROP TABLE IF EXISTS `channel`");
        _db.execSQL("DROP TABLE IF EXISTS `recorded`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase and the invalidation tracker are set before user callbacks run, so a callback
      // can already query and its writes are tracked.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // After a migration, reads each table's real schema and compares it with the expected one.
      // Any difference in columns, type, nullability, key position or indexes throws, with both
      // schemas in the message.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsEpg = new HashMap<String, TableInfo.Column>(21);
        // Arguments: name, type affinity, notNull, and position in the primary key (0 = not part
        // of it).
        _columnsEpg.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEpg.put("genre", new TableInfo.Column("genre", "TEXT", false, 0));
        _columnsEpg.put("csfd", new TableInfo.Column("csfd", "INTEGER", true, 0));
        _columnsEpg.put("epg_id", new TableInfo.Column("epg_id", "INTEGER", true, 0));
        _columnsEpg.put("startTimestamp", new TableInfo.Column("startTimestamp", "INTEGER", true, 0));
        _columnsEpg.put("startDay", new TableInfo.Column("startDay", "INTEGER", true, 0));
        _columnsEpg.put("format", new TableInfo.Column("format", "TEXT", false, 0));
        _columnsEpg.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsEpg.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsEpg.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsEpg.put("length", new TableInfo.Column("length", "INTEGER", true, 0));
        _columnsEpg.put("year", new TableInfo.Column("year", "TEXT", false, 0));
        _columnsEpg.put("program_id", new TableInfo.Column("program_id", "INTEGER", true, 0));
        _columnsEpg.put("endTimestamp", new TableInfo.Column("endTimestamp", "INTEGER", true, 0));
        _columnsEpg.put("thumbnailUrl300", new TableInfo.Column("thumbnailUrl300", "TEXT", false, 0));
        _columnsEpg.put("periodical", new TableInfo.Column("periodical", "INTEGER", true, 0));
        _columnsEpg.put("episode_name", new TableInfo.Column("episode_name", "TEXT", false, 0));
        _columnsEpg.put("episode_description", new TableInfo.Column("episode_description", "TEXT", false, 0));
        _columnsEpg.put("live", new TableInfo.Column("live", "INTEGER", true, 0));
        _columnsEpg.put("isRecorded", new TableInfo.Column("isRecorded", "INTEGER", true, 0));
        _columnsEpg.put("startTwoHourWindow", new TableInfo.Column("startTwoHourWindow", "INTEGER", true, 0));
        // No foreign keys are declared, so the tables don't depend on each other for delete order.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpg = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpg = new HashSet<TableInfo.Index>(3);
        _indicesEpg.add(new TableInfo.Index("epg_fetch_current_list_for_two_hour_index", false, Arrays.asList("epg_id", "startTwoHourWindow")));
        _indicesEpg.add(new TableInfo.Index("epg_fetch_current_list_for_day_index", false, Arrays.asList("epg_id", "startDay")));
        _indicesEpg.add(new TableInfo.Index("epg_idx_id_starttimestamp", false, Arrays.asList("epg_id", "startTimestamp")));
        final TableInfo _infoEpg = new TableInfo("epg", _columnsEpg, _foreignKeysEpg, _indicesEpg);
        final TableInfo _existingEpg = TableInfo.read(_db, "epg");
        if (! _infoEpg.equals(_existingEpg)) {
          throw new IllegalStateException("Migration didn't properly handle epg(tv.melnolia.common.model.entity.Epg).\n"
                  + " Expected:\n" + _infoEpg + "\n"
                  + " Found:\n" + _existingEpg);
        }
        final HashMap<String, TableInfo.Column> _columnsChannel = new HashMap<String, TableInfo.Column>(14);
        _columnsChannel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsChannel.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsChannel.put("id_epg", new TableInfo.Column("id_epg", "INTEGER", false, 0));
        _columnsChannel.put("timeshift", new TableInfo.Column("timeshift", "INTEGER", false, 0));
        _columnsChannel.put("catchup_length", new TableInfo.Column("catchup_length", "INTEGER", false, 0));
        _columnsChannel.put("pvr", new TableInfo.Column("pvr", "INTEGER", false, 0));
        _columnsChannel.put("channel_order", new TableInfo.Column("channel_order", "INTEGER", false, 0));
        _columnsChannel.put("content_sources", new TableInfo.Column("content_sources", "TEXT", false, 0));
        _columnsChannel.put("order", new TableInfo.Column("order", "TEXT", true, 0));
        _columnsChannel.put("lock_enabled", new TableInfo.Column("lock_enabled", "INTEGER", false, 0));
        _columnsChannel.put("lock_from", new TableInfo.Column("lock_from", "TEXT", false, 0));
        _columnsChannel.put("lock_to", new TableInfo.Column("lock_to", "TEXT", false, 0));
        _columnsChannel.put("broadcast_time_from", new TableInfo.Column("broadcast_time_from", "INTEGER", false, 0));
        _columnsChannel.put("broadcast_time_to", new TableInfo.Column("broadcast_time_to", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannel = new HashSet<TableInfo.Index>(5);
        _indicesChannel.add(new TableInfo.Index("channel_fetch_by_global_id_index", false, Arrays.asList("id_epg")));
        _indicesChannel.add(new TableInfo.Index("channel_fetch_by_id_index", false, Arrays.asList("id")));
        _indicesChannel.add(new TableInfo.Index("channel_order_index", false, Arrays.asList("channel_order")));
        _indicesChannel.add(new TableInfo.Index("channel_distinct_catchup_index", false, Arrays.asList("catchup_length", "id_epg", "id")));
        _indicesChannel.add(new TableInfo.Index("channel_distinct_catchup_ids_index", false, Arrays.asList("catchup_length", "id_epg")));
        final TableInfo _infoChannel = new TableInfo("channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
        final TableInfo _existingChannel = TableInfo.read(_db, "channel");
        if (! _infoChannel.equals(_existingChannel)) {
          throw new IllegalStateException("Migration didn't properly handle channel(tv.melnolia.common.model.entity.Channel).\n"
                  + " Expected:\n" + _infoChannel + "\n"
                  + " Found:\n" + _existingChannel);
        }
        final HashMap<String, TableInfo.Column> _columnsRecorded = new HashMap<String, TableInfo.Column>(24);
        // notNull false matches the nullable rowid id in the CREATE statement; setting it true
        // here would fail validation.
        _columnsRecorded.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsRecorded.put("id_channel", new TableInfo.Column("id_channel", "INTEGER", true, 0));
        _columnsRecorded.put("id_epg", new TableInfo.Column("id_epg", "INTEGER", true, 0));
        _columnsRecorded.put("id_broadcast", new TableInfo.Column("id_broadcast", "INTEGER", true, 0));
        _columnsRecorded.put("id_program", new TableInfo.Column("id_program", "INTEGER", false, 0));
        _columnsRecorded.put("id_serie", new TableInfo.Column("id_serie", "INTEGER", false, 0));
        _columnsRecorded.put("id_episode", new TableInfo.Column("id_episode", "INTEGER", false, 0));
        _columnsRecorded.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsRecorded.put("start", new TableInfo.Column("start", "INTEGER", true, 0));
        _columnsRecorded.put("end", new TableInfo.Column("end", "INTEGER", true, 0));
        _columnsRecorded.put("poster_address", new TableInfo.Column("poster_address", "TEXT", false, 0));
        _columnsRecorded.put("short_description", new TableInfo.Column("short_description", "TEXT", false, 0));
        _columnsRecorded.put("actual_position", new TableInfo.Column("actual_position", "INTEGER", true, 0));
        _columnsRecorded.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0));
        _columnsRecorded.put("playable", new TableInfo.Column("playable", "INTEGER", false, 0));
        _columnsRecorded.put("date_expired", new TableInfo.Column("date_expired", "INTEGER", false, 0));
        _columnsRecorded.put("date_created", new TableInfo.Column("date_created", "INTEGER", false, 0));
        _columnsRecorded.put("date_updated", new TableInfo.Column("date_updated", "INTEGER", false, 0));
        _columnsRecorded.put("toDelete", new TableInfo.Column("toDelete", "INTEGER", true, 0));
        _columnsRecorded.put("csfdRating", new TableInfo.Column("csfdRating", "INTEGER", false, 0));
        _columnsRecorded.put("genre", new TableInfo.Column("genre", "TEXT", false, 0));
        _columnsRecorded.put("year", new TableInfo.Column("year", "TEXT", false, 0));
        _columnsRecorded.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsRecorded.put("detailAdded", new TableInfo.Column("detailAdded", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecorded = new HashSet<TableInfo.ForeignKey>(0);
        // Empty because recorded has no indexes. Adding one requires updating both this set and
        // createAllTables.
        final HashSet<TableInfo.Index> _indicesRecorded = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecorded = new TableInfo("recorded", _columnsRecorded, _foreignKeysRecorded, _indicesRecorded);
        final TableInfo _existingRecorded = TableInfo.read(_db, "recorded");
        if (! _infoRecorded.equals(_existingRecorded)) {
          throw new IllegalStateException("Migration didn't properly handle recorded(tv.melnolia.common.model.entity.Recorded).\n"
                  + " Expected:\n" + _infoRecorded + "\n"
                  + " Found:\n" + _existingRecorded);
        }
      }
    }, "2757a218fc2e53e5d9f17e5c6807ea7f", "4c6e0acc50fbd4a0a75e30392c7defe1");
    // The file name comes from the configuration; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers are only notified for tables listed here, so a new table must be added.
    return new InvalidationTracker(this, "epg","channel","recorded");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share a transaction, so either all tables are emptied or none.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `epg`");
      _db.execSQL("DELETE FROM `channel`");
      _db.execSQL("DELETE FROM `recorded`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs even if a delete failed, so the checkpoint and VACUUM still run
      // then.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction. If the caller holds an outer one, endTransaction above
      // doesn't end it, and VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * One EpgDao per database. The unlocked read is the fast path, and the second null check under
   * the lock stops two threads from each creating one.
   */
  @Override
  public EpgDao epgDao() {
    if (_epgDao != null) {
      return _epgDao;
    } else {
      synchronized(this) {
        if(_epgDao == null) {
          _epgDao = new EpgDao_Impl(this);
        }
        return _epgDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern as epgDao.
   */
  @Override
  public ChannelDao channelDao() {
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new ChannelDao_Impl(this);
        }
        return _channelDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern as epgDao.
   */
  @Override
  public RecordedDao recordedDao() {
    if (_recordedDao != null) {
      return _recordedDao;
    } else {
      synchronized(this) {
        if(_recordedDao == null) {
          _recordedDao = new RecordedDao_Impl(this);
        }
        return _recordedDao;
      }
    }
  }
}
