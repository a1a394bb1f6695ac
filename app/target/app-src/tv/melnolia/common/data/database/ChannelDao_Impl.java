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

import tv.melnolia.common.data.database.converters.ConverterApiChannelProtocol;
import tv.melnolia.common.data.database.converters.ConverterApiContentSource;
import tv.melnolia.common.model.entity.BroadcastTime;
import tv.melnolia.common.model.entity.CatchupLength;
import tv.melnolia.common.model.entity.Channel;
import tv.melnolia.common.model.entity.ChannelIdEpg;
import tv.melnolia.common.model.entity.IdEpg;
import tv.melnolia.common.model.entity.ParentalLock;

/**
 * Room DAO for the `channel` table. Each write runs in its own transaction, and each read maps
 * rows into Channel, including the flattened ParentalLock and BroadcastTime columns. Methods
 * returning Maybe defer the query until subscription; the others run it on the calling thread.
 */
@SuppressWarnings("unchecked")
public class ChannelDao_Impl implements ChannelDao {
    /**
     * All statements, cursors and transactions go through this database.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfChannel;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfChannel;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfChannel;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * One converter instance per DAO, shared by writes and reads of content_sources.
     */
    private final ConverterApiContentSource __converterApiContentSource = new ConverterApiContentSource();

    /**
     * One converter instance per DAO, shared by writes and reads of the `order` column.
     */
    private final ConverterApiChannelProtocol __converterApiChannelProtocol = new ConverterApiChannelProtocol();

    /**
     * Builds the adapters once; their SQL is compiled when first used and then reused.
     */
    public ChannelDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChannel = new EntityInsertionAdapter<Channel>(__db) {
            @Override
            public String createQuery() {
                // The column list order defines the bind positions 1 to 14 used in bind() below.
                // Adding, removing or reordering a column means changing both together. `order`
                // must stay quoted because ORDER is an SQL keyword. OR REPLACE removes any row
                // that conflicts on a unique column, such as an existing id, and inserts the new
                // one. Inserting a known channel again therefore overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `channel`(`id`,`name`,`id_epg`,`timeshift`,`catchup_length`,`pvr`,`channel_order`,`content_sources`,`order`,`lock_enabled`,`lock_from`,`lock_to`,`broadcast_time_from`,`broadcast_time_to`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Channel value) {
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getId_epg() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getId_epg());
                }

                final Integer _tmp;
                // Tri-state flag: null is stored as NULL, true as 1, false as 0. Reads turn any
                // non-zero value back into true, and NULL back into null, so all three states
                // survive a round trip.
                _tmp = value.getTimeshift() == null ? null : (value.getTimeshift() ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp);
                }
                if (value.getCatchup_length() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getCatchup_length());
                }

                final Integer _tmp_1;
                _tmp_1 = value.getPvr() == null ? null : (value.getPvr() ? 1 : 0);
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp_1);
                }
                if (value.getChannel_order() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getChannel_order());
                }
                final String _tmp_2;
                // The content-source list is stored as one text column through the converter. When
                // the converter yields null the column is NULL, and reads pass the NULL string
                // straight back to fromString.
                _tmp_2 = __converterApiContentSource.fromList(value.getContent_sources());
                if (_tmp_2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_2);
                }
                final String _tmp_3;
                // The `order` list is stored as text through the protocol converter. A null result
                // is written as NULL.
                _tmp_3 = __converterApiChannelProtocol.fromList(value.getOrder());
                if (_tmp_3 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_3);
                }

                // The lock is flattened into three columns. A null lock writes all three as NULL,
                // and reads rebuild null only when all three are NULL. A lock with enabled false
                // and no times is stored as 0, NULL, NULL, so it still reads back as a non-null
                // lock.
                ParentalLock parentalLock = value.getParental_lock();
                if (parentalLock != null) {
                    stmt.bindLong(10, parentalLock.getEnabled() ? 1 : 0);
                    if (parentalLock.getFrom() == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, parentalLock.getFrom());
                    }
                    if (parentalLock.getTo() == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, parentalLock.getTo());
                    }
                } else {
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                }

                // Both ends are bound with bindLong and no null check, so a present BroadcastTime
                // always writes two non-NULL values. A missing one writes two NULLs, which reads
                // treat as no broadcast time.
                BroadcastTime broadcastTime = value.getBroadcast_time();
                if (broadcastTime != null) {
                    stmt.bindLong(13, broadcastTime.getFrom());
                    stmt.bindLong(14, broadcastTime.getTo());
                } else {
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                }
            }
        };
        // Delete statement keyed on id alone.
        this.__deletionAdapterOfChannel = new EntityDeletionOrUpdateAdapter<Channel>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `channel` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Channel value) {
                // Only the id is bound; every other field of the passed channel is ignored. When
                // no row has that id, nothing is deleted and no error is raised.
                stmt.bindLong(1, value.getId());
            }
        };
        // Full-row update keyed on id.
        this.__updateAdapterOfChannel = new EntityDeletionOrUpdateAdapter<Channel>(__db) {
            @Override
            public String createQuery() {
                // Binds 1 to 14 mirror the insert layout; bind 15 is the WHERE id. Both are set
                // from the same getId(), so an update never changes a row's id. Moving a channel
                // to a new id takes a delete and an insert. OR ABORT makes a constraint violation
                // fail this statement and throw; the caller's transaction is then rolled back.
                return "UPDATE OR ABORT `channel` SET `id` = ?,`name` = ?,`id_epg` = ?,`timeshift` = ?,`catchup_length` = ?,`pvr` = ?,`channel_order` = ?,`content_sources` = ?,`order` = ?,`lock_enabled` = ?,`lock_from` = ?,`lock_to` = ?,`broadcast_time_from` = ?,`broadcast_time_to` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Channel value) {
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getId_epg() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getId_epg());
                }

                final Integer _tmp;
                _tmp = value.getTimeshift() == null ? null : (value.getTimeshift() ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp);
                }
                if (value.getCatchup_length() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getCatchup_length());
                }

                final Integer _tmp_1;
                _tmp_1 = value.getPvr() == null ? null : (value.getPvr() ? 1 : 0);
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp_1);
                }
                if (value.getChannel_order() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getChannel_order());
                }
                final String _tmp_2;
                _tmp_2 = __converterApiContentSource.fromList(value.getContent_sources());
                if (_tmp_2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_2);
                }
                final String _tmp_3;
                _tmp_3 = __converterApiChannelProtocol.fromList(value.getOrder());
                if (_tmp_3 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_3);
                }

                ParentalLock parentalLock = value.getParental_lock();
                if (parentalLock != null) {
                    stmt.bindLong(10, parentalLock.getEnabled() ? 1 : 0);
                    if (parentalLock.getFrom() == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, parentalLock.getFrom());
                    }
                    if (parentalLock.getTo() == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, parentalLock.getTo());
                    }
                } else {
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                }

                BroadcastTime broadcastTime = value.getBroadcast_time();
                if (broadcastTime != null) {
                    stmt.bindLong(13, broadcastTime.getFrom());
                    stmt.bindLong(14, broadcastTime.getTo());
                } else {
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                }
                // Only the WHERE key comes from getId(). If no row has this id, nothing changes
                // and the returned count is 0.
                stmt.bindLong(15, value.getId());
            }
        };
        // Shared so the compiled DELETE is reused between deleteAll calls.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: every channel row is removed.
                return "DELETE FROM channel";
            }
        };
    }

    @Override
    public long insert(Channel channel) {
        // The transaction wraps a single insert, so a failure leaves the table unchanged.
        __db.beginTransaction();
        try {
            // Returns the row id of the inserted row; with OR REPLACE this is the id of the
            // replacing row.
            final long _result = __insertionAdapterOfChannel.insertAndReturnId(channel);
            // Must come before endTransaction. Without it the finally block rolls the insert back
            // even though it succeeded.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The list is inserted all or nothing: if any row throws, the finally block ends the
     * transaction unmarked and every earlier insert in the call is rolled back. The returned ids
     * follow the input order.
     */
    @Override
    public List<Long> insert(List<? extends Channel> channel) {
        __db.beginTransaction();
        try {
            List<Long> _result = __insertionAdapterOfChannel.insertAndReturnIdsList(channel);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(Channel channel) {
        __db.beginTransaction();
        try {
            // Deletes by id only, inside a transaction, so a throw leaves the table untouched.
            __deletionAdapterOfChannel.handle(channel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the number of rows changed: 1 when the id exists, 0 otherwise.
     */
    @Override
    public int update(Channel channel) {
        int _total = 0;
        __db.beginTransaction();
        try {
            // The sum is the rows changed by the single UPDATE.
            _total += __updateAdapterOfChannel.handle(channel);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * All updates share one transaction, so a throw on any row rolls back the whole list. The
     * total is the sum of rows changed across the list; ids that don't exist add 0. Example: three
     * channels with two existing ids return 2.
     */
    @Override
    public int update(List<? extends Channel> channel) {
        int _total = 0;
        __db.beginTransaction();
        try {
            _total += __updateAdapterOfChannel.handleMultiple(channel);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes every row. The shared statement is reused across calls rather than compiled each
     * time.
     */
    @Override
    public void deleteAll() {
        // Acquired before the transaction so that the finally block can always hand it back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released only after endTransaction, so the statement is not handed out again while
            // this delete may still be rolled back.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns the number of rows with a non-NULL id.
     */
    @Override
    public long getChannelsCount() {
        final String _sql = "select count(id) from channel";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final long _result;
            // COUNT is an aggregate and yields exactly one row, even on an empty table where it is
            // 0. The else branch only covers a cursor that has no rows.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads every channel with no ordering, so the list order is whatever SQLite returns.
     */
    @Override
    public List<Channel> fetchAll() {
        final String _sql = "SELECT * FROM channel";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Columns are looked up by name, so this works for any column order that SELECT *
            // produces. A missing column throws before any row is read.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfIdEpg = _cursor.getColumnIndexOrThrow("id_epg");
            final int _cursorIndexOfTimeshift = _cursor.getColumnIndexOrThrow("timeshift");
            final int _cursorIndexOfCatchupLength = _cursor.getColumnIndexOrThrow("catchup_length");
            final int _cursorIndexOfPvr = _cursor.getColumnIndexOrThrow("pvr");
            final int _cursorIndexOfChannelOrder = _cursor.getColumnIndexOrThrow("channel_order");
            final int _cursorIndexOfContentSources = _cursor.getColumnIndexOrThrow("content_sources");
            final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
            final int _cursorIndexOfParentalLockEnabled = _cursor.getColumnIndexOrThrow("lock_enabled");
            final int _cursorIndexOfParentalLockFrom = _cursor.getColumnIndexOrThrow("lock_from");
            final int _cursorIndexOfParentalLockTo = _cursor.getColumnIndexOrThrow("lock_to");
            final int _cursorIndexOfBroadcastTimeFrom = _cursor.getColumnIndexOrThrow("broadcast_time_from");
            final int _cursorIndexOfBroadcastTimeTo = _cursor.getColumnIndexOrThrow("broadcast_time_to");

            // Sized from the row count so the list does not grow while filling.
            final List<Channel> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ParentalLock _tmpParentalLock;
                // Must match the null layout that bind() writes. A lock is absent only when all
                // three columns are NULL; any single non-NULL column builds a lock.
                if (_cursor.isNull(_cursorIndexOfParentalLockEnabled) &&
                        _cursor.isNull(_cursorIndexOfParentalLockFrom) &&
                        _cursor.isNull(_cursorIndexOfParentalLockTo)) {
                    _tmpParentalLock = null;
                } else {
                    final boolean _tmpEnabled;
                    // Any non-zero value reads as enabled, so 1 as written by bind() gives true
                    // and 0 gives false.
                    _tmpEnabled = _cursor.getInt(_cursorIndexOfParentalLockEnabled) != 0;
                    final String _tmpFrom;
                    _tmpFrom = _cursor.getString(_cursorIndexOfParentalLockFrom);
                    final String _tmpTo;
                    _tmpTo = _cursor.getString(_cursorIndexOfParentalLockTo);
                    _tmpParentalLock = new ParentalLock(_tmpEnabled, _tmpFrom, _tmpTo);
                }

                final BroadcastTime _tmpBroadcastTime;
                // The broadcast time is absent only when both columns are NULL, mirroring the two
                // NULLs that bind() writes for a missing value.
                if (_cursor.isNull(_cursorIndexOfBroadcastTimeFrom) &&
                        _cursor.isNull(_cursorIndexOfBroadcastTimeTo)) {
                    _tmpBroadcastTime = null;
                } else {
                    final int _tmpFrom;
                    _tmpFrom = _cursor.getInt(_cursorIndexOfBroadcastTimeFrom);
                    final int _tmpTo;
                    _tmpTo = _cursor.getInt(_cursorIndexOfBroadcastTimeTo);
                    _tmpBroadcastTime = new BroadcastTime(_tmpFrom, _tmpTo);
                }

                final Channel _item = new Channel();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final Integer _tmpId_epg;
                if (_cursor.isNull(_cursorIndexOfIdEpg)) {
                    _tmpId_epg = null;
                } else {
                    _tmpId_epg = _cursor.getInt(_cursorIndexOfIdEpg);
                }
                _item.setId_epg(_tmpId_epg);
                final Boolean _tmpTimeshift;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTimeshift)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfTimeshift);
                }
                // NULL stays null; any stored integer becomes true unless it is 0.
                _tmpTimeshift = _tmp_1 == null ? null : _tmp_1 != 0;
                _item.setTimeshift(_tmpTimeshift);
                final Integer _tmpCatchup_length;
                if (_cursor.isNull(_cursorIndexOfCatchupLength)) {
                    _tmpCatchup_length = null;
                } else {
                    _tmpCatchup_length = _cursor.getInt(_cursorIndexOfCatchupLength);
                }
                _item.setCatchup_length(_tmpCatchup_length);
                final Boolean _tmpPvr;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfPvr)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfPvr);
                }
                _tmpPvr = _tmp_2 == null ? null : _tmp_2 != 0;
                _item.setPvr(_tmpPvr);
                final Integer _tmpChannel_order;
                if (_cursor.isNull(_cursorIndexOfChannelOrder)) {
                    _tmpChannel_order = null;
                } else {
                    _tmpChannel_order = _cursor.getInt(_cursorIndexOfChannelOrder);
                }
                _item.setChannel_order(_tmpChannel_order);
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfContentSources);
                // The stored text, or null for a NULL column, is handed to the converter
                // unchanged.
                _item.setContent_sources(__converterApiContentSource.fromString(_tmp_3));
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfOrder);
                _item.setOrder(__converterApiChannelProtocol.fromString(_tmp_4));

                _item.setParental_lock(_tmpParentalLock);
                _item.setBroadcast_time(_tmpBroadcastTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Channels sorted by channel_order ascending. SQLite puts NULL values first, and channels with
     * equal order come in no set order.
     */
    @Override
    public Maybe<List<Channel>> getAllChannels() {
        final String _sql = "select * from channel order by channel_order";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query runs on every subscription, not when this method is called. Each run opens and
        // closes its own cursor on the same bound statement, so one Maybe can be subscribed more
        // than once. An empty table gives an empty list as a value, not an empty Maybe.
        return Maybe.fromCallable(new Callable<List<Channel>>() {
            @Override
            public List<Channel> call() throws Exception {
                // A fresh cursor for each subscription, closed in the finally block even when
                // mapping throws.
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfIdEpg = _cursor.getColumnIndexOrThrow("id_epg");
                    final int _cursorIndexOfTimeshift = _cursor.getColumnIndexOrThrow("timeshift");
                    final int _cursorIndexOfCatchupLength = _cursor.getColumnIndexOrThrow("catchup_length");
                    final int _cursorIndexOfPvr = _cursor.getColumnIndexOrThrow("pvr");
                    final int _cursorIndexOfChannelOrder = _cursor.getColumnIndexOrThrow("channel_order");
                    final int _cursorIndexOfContentSources = _cursor.getColumnIndexOrThrow("content_sources");
                    final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
                    final int _cursorIndexOfParentalLockEnabled = _cursor.getColumnIndexOrThrow("lock_enabled");
                    final int _cursorIndexOfParentalLockFrom = _cursor.getColumnIndexOrThrow("lock_from");
                    final int _cursorIndexOfParentalLockTo = _cursor.getColumnIndexOrThrow("lock_to");
                    final int _cursorIndexOfBroadcastTimeFrom = _cursor.getColumnIndexOrThrow("broadcast_time_from");
                    final int _cursorIndexOfBroadcastTimeTo = _cursor.getColumnIndexOrThrow("broadcast_time_to");

                    final List<Channel> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ParentalLock _tmpParentalLock;
                        if (_cursor.isNull(_cursorIndexOfParentalLockEnabled) &&
                                _cursor.isNull(_cursorIndexOfParentalLockFrom) &&
                                _cursor.isNull(_cursorIndexOfParentalLockTo)) {
                            _tmpParentalLock = null;
                        } else {
                            final boolean _tmpEnabled;
                            _tmpEnabled = _cursor.getInt(_cursorIndexOfParentalLockEnabled) != 0;
                            final String _tmpFrom;
                            _tmpFrom = _cursor.getString(_cursorIndexOfParentalLockFrom);
                            final String _tmpTo;
                            _tmpTo = _cursor.getString(_cursorIndexOfParentalLockTo);
                            _tmpParentalLock = new ParentalLock(_tmpEnabled, _tmpFrom, _tmpTo);
                        }

                        final BroadcastTime _tmpBroadcastTime;
                        if (_cursor.isNull(_cursorIndexOfBroadcastTimeFrom) &&
                                _cursor.isNull(_cursorIndexOfBroadcastTimeTo)) {
                            _tmpBroadcastTime = null;
                        } else {
                            final int _tmpFrom;
                            _tmpFrom = _cursor.getInt(_cursorIndexOfBroadcastTimeFrom);
                            final int _tmpTo;
                            _tmpTo = _cursor.getInt(_cursorIndexOfBroadcastTimeTo);
                            _tmpBroadcastTime = new BroadcastTime(_tmpFrom, _tmpTo);
                        }

                        final Channel _item = new Channel();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final Integer _tmpId_epg;
                        if (_cursor.isNull(_cursorIndexOfIdEpg)) {
                            _tmpId_epg = null;
                        } else {
                            _tmpId_epg = _cursor.getInt(_cursorIndexOfIdEpg);
                        }
                        _item.setId_epg(_tmpId_epg);
                        final Boolean _tmpTimeshift;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfTimeshift)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfTimeshift);
                        }
                        _tmpTimeshift = _tmp_1 == null ? null : _tmp_1 != 0;
                        _item.setTimeshift(_tmpTimeshift);
                        final Integer _tmpCatchup_length;
                        if (_cursor.isNull(_cursorIndexOfCatchupLength)) {
                            _tmpCatchup_length = null;
                        } else {
                            _tmpCatchup_length = _cursor.getInt(_cursorIndexOfCatchupLength);
                        }
                        _item.setCatchup_length(_tmpCatchup_length);
                        final Boolean _tmpPvr;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfPvr)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfPvr);
                        }
                        _tmpPvr = _tmp_2 == null ? null : _tmp_2 != 0;
                        _item.setPvr(_tmpPvr);
                        final Integer _tmpChannel_order;
                        if (_cursor.isNull(_cursorIndexOfChannelOrder)) {
                            _tmpChannel_order = null;
                        } else {
                            _tmpChannel_order = _cursor.getInt(_cursorIndexOfChannelOrder);
                        }
                        _item.setChannel_order(_tmpChannel_order);
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfContentSources);
                        _item.setContent_sources(__converterApiContentSource.fromString(_tmp_3));
                        final String _tmp_4;
                        _tmp_4 = _cursor.getString(_cursorIndexOfOrder);
                        _item.setOrder(__converterApiChannelProtocol.fromString(_tmp_4));
                        _item.setParental_lock(_tmpParentalLock);
                        _item.setBroadcast_time(_tmpBroadcastTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement stays alive for later
                    // subscriptions and is released in finalize().
                    _cursor.close();
                }
            }

            // The pooled statement goes back to the pool only when this callable is finalized. It
            // has to live as long as the Maybe can still be subscribed, so it cannot be released
            // after the first call.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns every channel with this id_epg, or an empty list if none match. `id_epg = ?` never
     * matches a NULL id_epg.
     */
    @Override
    public List<Channel> getChannelsWithEpgId(long id_epg) {
        final String _sql = "SELECT * FROM channel WHERE id_epg = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Placeholder count passed to acquire must equal the number of `?` in the SQL; here it is
        // one.
        _statement.bindLong(_argIndex, id_epg);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfIdEpg = _cursor.getColumnIndexOrThrow("id_epg");
            final int _cursorIndexOfTimeshift = _cursor.getColumnIndexOrThrow("timeshift");
            final int _cursorIndexOfCatchupLength = _cursor.getColumnIndexOrThrow("catchup_length");
            final int _cursorIndexOfPvr = _cursor.getColumnIndexOrThrow("pvr");
            final int _cursorIndexOfChannelOrder = _cursor.getColumnIndexOrThrow("channel_order");
            final int _cursorIndexOfContentSources = _cursor.getColumnIndexOrThrow("content_sources");
            final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
            final int _cursorIndexOfParentalLockEnabled = _cursor.getColumnIndexOrThrow("lock_enabled");
            final int _cursorIndexOfParentalLockFrom = _cursor.getColumnIndexOrThrow("lock_from");
            final int _cursorIndexOfParentalLockTo = _cursor.getColumnIndexOrThrow("lock_to");
            final int _cursorIndexOfBroadcastTimeFrom = _cursor.getColumnIndexOrThrow("broadcast_time_from");
            final int _cursorIndexOfBroadcastTimeTo = _cursor.getColumnIndexOrThrow("broadcast_time_to");

            final List<Channel> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ParentalLock _tmpParentalLock;
                if (_cursor.isNull(_cursorIndexOfParentalLockEnabled) &&
                        _cursor.isNull(_cursorIndexOfParentalLockFrom) &&
                        _cursor.isNull(_cursorIndexOfParentalLockTo)) {
                    _tmpParentalLock = null;
                } else {
                    final boolean _tmpEnabled;
                    _tmpEnabled = _cursor.getInt(_cursorIndexOfParentalLockEnabled) != 0;
                    final String _tmpFrom;
                    _tmpFrom = _cursor.getString(_cursorIndexOfParentalLockFrom);
                    final String _tmpTo;
                    _tmpTo = _cursor.getString(_cursorIndexOfParentalLockTo);
                    _tmpParentalLock = new ParentalLock(_tmpEnabled, _tmpFrom, _tmpTo);
                }

                final BroadcastTime _tmpBroadcastTime;
                if (_cursor.isNull(_cursorIndexOfBroadcastTimeFrom) &&
                        _cursor.isNull(_cursorIndexOfBroadcastTimeTo)) {
                    _tmpBroadcastTime = null;
                } else {
                    final int _tmpFrom;
                    _tmpFrom = _cursor.getInt(_cursorIndexOfBroadcastTimeFrom);
                    final int _tmpTo;
                    _tmpTo = _cursor.getInt(_cursorIndexOfBroadcastTimeTo);
                    _tmpBroadcastTime = new BroadcastTime(_tmpFrom, _tmpTo);
                }

                final Channel _item = new Channel();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final Integer _tmpId_epg;
                if (_cursor.isNull(_cursorIndexOfIdEpg)) {
                    _tmpId_epg = null;
                } else {
                    _tmpId_epg = _cursor.getInt(_cursorIndexOfIdEpg);
                }
                _item.setId_epg(_tmpId_epg);
                final Boolean _tmpTimeshift;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTimeshift)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfTimeshift);
                }
                _tmpTimeshift = _tmp_1 == null ? null : _tmp_1 != 0;
                _item.setTimeshift(_tmpTimeshift);
                final Integer _tmpCatchup_length;
                if (_cursor.isNull(_cursorIndexOfCatchupLength)) {
                    _tmpCatchup_length = null;
                } else {
                    _tmpCatchup_length = _cursor.getInt(_cursorIndexOfCatchupLength);
                }
                _item.setCatchup_length(_tmpCatchup_length);
                final Boolean _tmpPvr;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfPvr)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfPvr);
                }
                _tmpPvr = _tmp_2 == null ? null : _tmp_2 != 0;
                _item.setPvr(_tmpPvr);
                final Integer _tmpChannel_order;
                if (_cursor.isNull(_cursorIndexOfChannelOrder)) {
                    _tmpChannel_order = null;
                } else {
                    _tmpChannel_order = _cursor.getInt(_cursorIndexOfChannelOrder);
                }
                _item.setChannel_order(_tmpChannel_order);
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfContentSources);
                _item.setContent_sources(__converterApiContentSource.fromString(_tmp_3));
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfOrder);
                _item.setOrder(__converterApiChannelProtocol.fromString(_tmp_4));

                _item.setParental_lock(_tmpParentalLock);
                _item.setBroadcast_time(_tmpBroadcastTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * One entry per distinct id_epg in the table. If some channels have a NULL id_epg, DISTINCT
     * adds one NULL row for them.
     */
    @Override
    public List<ChannelIdEpg> getDistinctEpgIds() {
        final String _sql = "SELECT DISTINCT(id_epg) FROM channel";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfIdEpg = _cursor.getColumnIndexOrThrow("id_epg");
            final List<ChannelIdEpg> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChannelIdEpg _item = new ChannelIdEpg();
                final long _tmpId_epg;
                _tmpId_epg = _cursor.getLong(_cursorIndexOfIdEpg);
                _item.setId_epg(_tmpId_epg);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the channel with this id, or null when none exists; it never throws for a missing
     * id.
     */
    @Override
    public Channel getChannelById(long id) {
        final String _sql = "SELECT * FROM channel WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfIdEpg = _cursor.getColumnIndexOrThrow("id_epg");
            final int _cursorIndexOfTimeshift = _cursor.getColumnIndexOrThrow("timeshift");
            final int _cursorIndexOfCatchupLength = _cursor.getColumnIndexOrThrow("catchup_length");
            final int _cursorIndexOfPvr = _cursor.getColumnIndexOrThrow("pvr");
            final int _cursorIndexOfChannelOrder = _cursor.getColumnIndexOrThrow("channel_order");
            final int _cursorIndexOfContentSources = _cursor.getColumnIndexOrThrow("content_sources");
            final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
            final int _cursorIndexOfParentalLockEnabled = _cursor.getColumnIndexOrThrow("lock_enabled");
            final int _cursorIndexOfParentalLockFrom = _cursor.getColumnIndexOrThrow("lock_from");
            final int _cursorIndexOfParentalLockTo = _cursor.getColumnIndexOrThrow("lock_to");
            final int _cursorIndexOfBroadcastTimeFrom = _cursor.getColumnIndexOrThrow("broadcast_time_from");
            final int _cursorIndexOfBroadcastTimeTo = _cursor.getColumnIndexOrThrow("broadcast_time_to");

            final Channel _result;
            // Only the first row is mapped. Delete and update match on id, so a single row per id
            // is what these methods work with.
            if (_cursor.moveToFirst()) {
                final ParentalLock _tmpParentalLock;
                if (_cursor.isNull(_cursorIndexOfParentalLockEnabled) &&
                        _cursor.isNull(_cursorIndexOfParentalLockFrom) &&
                        _cursor.isNull(_cursorIndexOfParentalLockTo)) {
                    _tmpParentalLock = null;
                } else {
                    final boolean _tmpEnabled;
                    _tmpEnabled = _cursor.getInt(_cursorIndexOfParentalLockEnabled) != 0;
                    final String _tmpFrom;
                    _tmpFrom = _cursor.getString(_cursorIndexOfParentalLockFrom);
                    final String _tmpTo;
                    _tmpTo = _cursor.getString(_cursorIndexOfParentalLockTo);
                    _tmpParentalLock = new ParentalLock(_tmpEnabled, _tmpFrom, _tmpTo);
                }

                final BroadcastTime _tmpBroadcastTime;
                if (_cursor.isNull(_cursorIndexOfBroadcastTimeFrom) &&
                        _cursor.isNull(_cursorIndexOfBroadcastTimeTo)) {
                    _tmpBroadcastTime = null;
                } else {
                    final int _tmpFrom;
                    _tmpFrom = _cursor.getInt(_cursorIndexOfBroadcastTimeFrom);
                    final int _tmpTo;
                    _tmpTo = _cursor.getInt(_cursorIndexOfBroadcastTimeTo);
                    _tmpBroadcastTime = new BroadcastTime(_tmpFrom, _tmpTo);
                }

                _result = new Channel();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName);
                final Integer _tmpId_epg;
                if (_cursor.isNull(_cursorIndexOfIdEpg)) {
                    _tmpId_epg = null;
                } else {
                    _tmpId_epg = _cursor.getInt(_cursorIndexOfIdEpg);
                }
                _result.setId_epg(_tmpId_epg);
                final Boolean _tmpTimeshift;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfTimeshift)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfTimeshift);
                }
                _tmpTimeshift = _tmp == null ? null : _tmp != 0;
                _result.setTimeshift(_tmpTimeshift);
                final Integer _tmpCatchup_length;
                if (_cursor.isNull(_cursorIndexOfCatchupLength)) {
                    _tmpCatchup_length = null;
                } else {
                    _tmpCatchup_length = _cursor.getInt(_cursorIndexOfCatchupLength);
                }
                _result.setCatchup_length(_tmpCatchup_length);
                final Boolean _tmpPvr;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfPvr)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfPvr);
                }
                _tmpPvr = _tmp_1 == null ? null : _tmp_1 != 0;
                _result.setPvr(_tmpPvr);
                final Integer _tmpChannel_order;
                if (_cursor.isNull(_cursorIndexOfChannelOrder)) {
                    _tmpChannel_order = null;
                } else {
                    _tmpChannel_order = _cursor.getInt(_cursorIndexOfChannelOrder);
                }
                _result.setChannel_order(_tmpChannel_order);
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfContentSources);
                _result.setContent_sources(__converterApiContentSource.fromString(_tmp_2));
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfOrder);
                _result.setOrder(__converterApiChannelProtocol.fromString(_tmp_3));

                _result.setParental_lock(_tmpParentalLock);
                _result.setBroadcast_time(_tmpBroadcastTime);
            } else {
                // No matching row gives null here rather than an exception.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lazy lookup by id. It emits the channel if found and otherwise completes empty.
     */
    @Override
    public Maybe<Channel> getMaybeChannelById(long id) {
        final String _sql = "SELECT * FROM channel WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // The id is bound now, so later subscriptions query the same id. When no row matches,
        // call() returns null, and RxJava's fromCallable completes without a value instead of
        // emitting.
        return Maybe.fromCallable(new Callable<Channel>() {
            @Override
            public Channel call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfIdEpg = _cursor.getColumnIndexOrThrow("id_epg");
                    final int _cursorIndexOfTimeshift = _cursor.getColumnIndexOrThrow("timeshift");
                    final int _cursorIndexOfCatchupLength = _cursor.getColumnIndexOrThrow("catchup_length");
                    final int _cursorIndexOfPvr = _cursor.getColumnIndexOrThrow("pvr");
                    final int _cursorIndexOfChannelOrder = _cursor.getColumnIndexOrThrow("channel_order");
                    final int _cursorIndexOfContentSources = _cursor.getColumnIndexOrThrow("content_sources");
                    final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
                    final int _cursorIndexOfParentalLockEnabled = _cursor.getColumnIndexOrThrow("lock_enabled");
                    final int _cursorIndexOfParentalLockFrom = _cursor.getColumnIndexOrThrow("lock_from");
                    final int _cursorIndexOfParentalLockTo = _cursor.getColumnIndexOrThrow("lock_to");
                    final int _cursorIndexOfBroadcastTimeFrom = _cursor.getColumnIndexOrThrow("broadcast_time_from");
                    final int _cursorIndexOfBroadcastTimeTo = _cursor.getColumnIndexOrThrow("broadcast_time_to");

                    final Channel _result;
                    if (_cursor.moveToFirst()) {
                        final ParentalLock _tmpParentalLock;
                        if (_cursor.isNull(_cursorIndexOfParentalLockEnabled) &&
                                _cursor.isNull(_cursorIndexOfParentalLockFrom) &&
                                _cursor.isNull(_cursorIndexOfParentalLockTo)) {
                            _tmpParentalLock = null;
                        } else {
                            final boolean _tmpEnabled;
                            _tmpEnabled = _cursor.getInt(_cursorIndexOfParentalLockEnabled) != 0;
                            final String _tmpFrom;
                            _tmpFrom = _cursor.getString(_cursorIndexOfParentalLockFrom);
                            final String _tmpTo;
                            _tmpTo = _cursor.getString(_cursorIndexOfParentalLockTo);
                            _tmpParentalLock = new ParentalLock(_tmpEnabled, _tmpFrom, _tmpTo);
                        }

                        final BroadcastTime _tmpBroadcastTime;
                        if (_cursor.isNull(_cursorIndexOfBroadcastTimeFrom) &&
                                _cursor.isNull(_cursorIndexOfBroadcastTimeTo)) {
                            _tmpBroadcastTime = null;
                        } else {
                            final int _tmpFrom;
                            _tmpFrom = _cursor.getInt(_cursorIndexOfBroadcastTimeFrom);
                            final int _tmpTo;
                            _tmpTo = _cursor.getInt(_cursorIndexOfBroadcastTimeTo);
                            _tmpBroadcastTime = new BroadcastTime(_tmpFrom, _tmpTo);
                        }

                        _result = new Channel();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _result.setName(_tmpName);
                        final Integer _tmpId_epg;
                        if (_cursor.isNull(_cursorIndexOfIdEpg)) {
                            _tmpId_epg = null;
                        } else {
                            _tmpId_epg = _cursor.getInt(_cursorIndexOfIdEpg);
                        }
                        _result.setId_epg(_tmpId_epg);
                        final Boolean _tmpTimeshift;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfTimeshift)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfTimeshift);
                        }
                        _tmpTimeshift = _tmp == null ? null : _tmp != 0;
                        _result.setTimeshift(_tmpTimeshift);
                        final Integer _tmpCatchup_length;
                        if (_cursor.isNull(_cursorIndexOfCatchupLength)) {
                            _tmpCatchup_length = null;
                        } else {
                            _tmpCatchup_length = _cursor.getInt(_cursorIndexOfCatchupLength);
                        }
                        _result.setCatchup_length(_tmpCatchup_length);
                        final Boolean _tmpPvr;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfPvr)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfPvr);
                        }
                        _tmpPvr = _tmp_1 == null ? null : _tmp_1 != 0;
                        _result.setPvr(_tmpPvr);
                        final Integer _tmpChannel_order;
                        if (_cursor.isNull(_cursorIndexOfChannelOrder)) {
                            _tmpChannel_order = null;
                        } else {
                            _tmpChannel_order = _cursor.getInt(_cursorIndexOfChannelOrder);
                        }
                        _result.setChannel_order(_tmpChannel_order);
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfContentSources);
                        _result.setContent_sources(__converterApiContentSource.fromString(_tmp_2));
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfOrder);
                        _result.setOrder(__converterApiChannelProtocol.fromString(_tmp_3));

                        _result.setParental_lock(_tmpParentalLock);
                        _result.setBroadcast_time(_tmpBroadcastTime);
                    } else {
                        // A null return here makes the Maybe complete empty rather than fail.
                        // Callers see a missing channel as completion without onSuccess.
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
     * Lazy; see the query below for which lengths are kept. The list is never null, only empty.
     */
    @Override
    public Maybe<List<CatchupLength>> getDistinctCatchupLength() {
        // Picks catchup lengths per id_epg group. A channel counts when it is the only channel
        // with its id_epg, or when another channel in its group has an equal or smaller
        // catchup_length. Example: a group with lengths 3 and 7 yields only 7; a group of 3, 5 and
        // 7 yields 5 and 7; two channels both at 4 yield 4; a lone channel at 2 yields 2. The
        // smallest length of a group is dropped only when no other channel in that group shares
        // it.
        final String _sql = "SELECT DISTINCT ch1.catchup_length FROM channel ch1, channel ch2 WHERE (ch1.id != ch2.id AND ch1.id_epg == ch2.id_epg AND ch1.catchup_length >= ch2.catchup_length) or (SELECT count(id) FROM channel WHERE id_epg == ch1.id_epg) == 1  ORDER BY ch1.catchup_length DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Runs the query on subscription; the statement takes no arguments, so every run sees the
        // current table.
        return Maybe.fromCallable(new Callable<List<CatchupLength>>() {
            @Override
            public List<CatchupLength> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfCatchupLength = _cursor.getColumnIndexOrThrow("catchup_length");
                    final List<CatchupLength> _result = new ArrayList<>(_cursor
                            .getCount());
                    while (_cursor.moveToNext()) {
                        final CatchupLength _item = new CatchupLength();
                        final int _tmpCatchup_length;
                        _tmpCatchup_length = _cursor.getInt(_cursorIndexOfCatchupLength);
                        _item.setCatchup_length(_tmpCatchup_length);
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

    /**
     * Lazy list of the distinct id_epg values among channels with exactly this catchup_length.
     * Channels with a NULL catchup_length never match, since `= ?` with NULL is never true.
     */
    @Override
    public Maybe<List<IdEpg>> getDistinctEpgIdsWithCatchupLength(int catchup_length) {
        final String _sql = "SELECT DISTINCT id_epg FROM channel WHERE catchup_length = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bound once, so every subscription queries the same length.
        _statement.bindLong(_argIndex, catchup_length);
        return Maybe.fromCallable(new Callable<List<IdEpg>>() {
            @Override
            public List<IdEpg> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfIdEpg = _cursor.getColumnIndexOrThrow("id_epg");
                    final List<IdEpg> _result = new ArrayList<>(_cursor
                            .getCount());
                    while (_cursor.moveToNext()) {
                        final IdEpg _item = new IdEpg();
                        final int _tmpId_epg;
                        _tmpId_epg = _cursor.getInt(_cursorIndexOfIdEpg);
                        _item.setId_epg(_tmpId_epg);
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

    /**
     * Lazy lookup of one channel for this id_epg. It completes empty when no channel has it.
     */
    @Override
    public Maybe<Channel> getFirstChannelWithEpgId(long id_epg) {
        // LIMIT 1 without ORDER BY leaves open which channel of the group is returned when several
        // share this id_epg. Add an ORDER BY if a specific one is needed.
        final String _sql = "SELECT * FROM channel WHERE id_epg = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id_epg);
        return Maybe.fromCallable(new Callable<Channel>() {
            @Override
            public Channel call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfIdEpg = _cursor.getColumnIndexOrThrow("id_epg");
                    final int _cursorIndexOfTimeshift = _cursor.getColumnIndexOrThrow("timeshift");
                    final int _cursorIndexOfCatchupLength = _cursor.getColumnIndexOrThrow("catchup_length");
                    final int _cursorIndexOfPvr = _cursor.getColumnIndexOrThrow("pvr");
                    final int _cursorIndexOfChannelOrder = _cursor.getColumnIndexOrThrow("channel_order");
                    final int _cursorIndexOfContentSources = _cursor.getColumnIndexOrThrow("content_sources");
                    final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
                    final int _cursorIndexOfParentalLockEnabled = _cursor.getColumnIndexOrThrow("lock_enabled");
                    final int _cursorIndexOfParentalLockFrom = _cursor.getColumnIndexOrThrow("lock_from");
                    final int _cursorIndexOfParentalLockTo = _cursor.getColumnIndexOrThrow("lock_to");
                    final int _cursorIndexOfBroadcastTimeFrom = _cursor.getColumnIndexOrThrow("broadcast_time_from");
                    final int _cursorIndexOfBroadcastTimeTo = _cursor.getColumnIndexOrThrow("broadcast_time_to");

                    final Channel _result;
                    if (_cursor.moveToFirst()) {
                        final ParentalLock _tmpParentalLock;
                        if (_cursor.isNull(_cursorIndexOfParentalLockEnabled) &&
                                _cursor.isNull(_cursorIndexOfParentalLockFrom) &&
                                _cursor.isNull(_cursorIndexOfParentalLockTo)) {
                            _tmpParentalLock = null;
                        } else {
                            final boolean _tmpEnabled;
                            _tmpEnabled = _cursor.getInt(_cursorIndexOfParentalLockEnabled) != 0;
                            final String _tmpFrom;
                            _tmpFrom = _cursor.getString(_cursorIndexOfParentalLockFrom);
                            final String _tmpTo;
                            _tmpTo = _cursor.getString(_cursorIndexOfParentalLockTo);
                            _tmpParentalLock = new ParentalLock(_tmpEnabled, _tmpFrom, _tmpTo);
                        }

                        final BroadcastTime _tmpBroadcastTime;
                        if (_cursor.isNull(_cursorIndexOfBroadcastTimeFrom) &&
                                _cursor.isNull(_cursorIndexOfBroadcastTimeTo)) {
                            _tmpBroadcastTime = null;
                        } else {
                            final int _tmpFrom;
                            _tmpFrom = _cursor.getInt(_cursorIndexOfBroadcastTimeFrom);
                            final int _tmpTo;
                            _tmpTo = _cursor.getInt(_cursorIndexOfBroadcastTimeTo);
                            _tmpBroadcastTime = new BroadcastTime(_tmpFrom, _tmpTo);
                        }

                        _result = new Channel();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _result.setName(_tmpName);
                        final Integer _tmpId_epg;
                        if (_cursor.isNull(_cursorIndexOfIdEpg)) {
                            _tmpId_epg = null;
                        } else {
                            _tmpId_epg = _cursor.getInt(_cursorIndexOfIdEpg);
                        }
                        _result.setId_epg(_tmpId_epg);
                        final Boolean _tmpTimeshift;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfTimeshift)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfTimeshift);
                        }
                        _tmpTimeshift = _tmp == null ? null : _tmp != 0;
                        _result.setTimeshift(_tmpTimeshift);
                        final Integer _tmpCatchup_length;
                        if (_cursor.isNull(_cursorIndexOfCatchupLength)) {
                            _tmpCatchup_length = null;
                        } else {
                            _tmpCatchup_length = _cursor.getInt(_cursorIndexOfCatchupLength);
                        }
                        _result.setCatchup_length(_tmpCatchup_length);
                        final Boolean _tmpPvr;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfPvr)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfPvr);
                        }
                        _tmpPvr = _tmp_1 == null ? null : _tmp_1 != 0;
                        _result.setPvr(_tmpPvr);
                        final Integer _tmpChannel_order;
                        if (_cursor.isNull(_cursorIndexOfChannelOrder)) {
                            _tmpChannel_order = null;
                        } else {
                            _tmpChannel_order = _cursor.getInt(_cursorIndexOfChannelOrder);
                        }
                        _result.setChannel_order(_tmpChannel_order);
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfContentSources);
                        _result.setContent_sources(__converterApiContentSource.fromString(_tmp_2));
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfOrder);
                        _result.setOrder(__converterApiChannelProtocol.fromString(_tmp_3));

                        _result.setParental_lock(_tmpParentalLock);
                        _result.setBroadcast_time(_tmpBroadcastTime);
                    } else {
                        // Null makes the Maybe complete without a value.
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
     * Largest catchup_length over all channels. NULL values are ignored by MAX.
     */
    @Override
    public long getMaxChannelArchiveLength() {
        // MAX is an aggregate and returns exactly one row, so LIMIT 1 changes nothing. On an empty
        // table that row holds NULL.
        final String _sql = "SELECT MAX(catchup_length) FROM channel LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final long _result;
            // The 0 fallback applies only to a cursor with no rows, which an aggregate query does
            // not produce.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
