/*
 * Stores the app's reminder items, affirmations, someday tasks and categories, journal entries,
 * own questions, image paths, active alarms and affirmation challenges in one SQLite database, and
 * SQLiteOpenHelper's create and upgrade callbacks keep its schema in step. Most save methods first
 * update the rows that match a key and insert a new row only when no row changed, so each key
 * keeps a single row. Long someday-task notes and journal texts are split into rows of at most 255
 * characters that share a group and carry itemIndex and count, and the readers join them again in
 * cursor order. Several text columns store an apostrophe as the token HEITTO and turn it back on
 * read. Reminder id lists are stored as colon-joined text and parsed back by parseIntList.
 */
package app.data;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.media.FileHelper;

import app.journey.ui.JourneyItem;

import app.question.OwnQuestionData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.theme.Affirmation;

import android.text.TextUtils;
import app.someday.SomedayReminderData;
import logging.Logger2;
import app.util.IdGenerator;
import reminder.ActiveAlarm;

import static android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE;

/**
 * Database helper
 */
public final class PositiveDatabaseHelper extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper compares the stored version with 32 and calls onUpgrade when the stored one
     * is lower. A schema change therefore needs both the onCreate statement and a new gated block
     * in onUpgrade, or fresh installs and upgraded installs end up with different tables.
     */
    private static final String DATABASE_NAME = "DailyPositiveDBName8.db";
    private static final int DATABASE_VERSION = 32;

    /**
     * Table names. items2 holds one ReminderData row per type. selectedAffirmations reuses the
     * strings column constant of affirmations, and the journey and someday-task tables share
     * several column names.
     */
    private static final String TABLE_ITEMS = "items2";
    private static final String TABLE_AFFIRMATIONS = "affirmations";
    private static final String TABLE_SOMEDAY_TASKS_DB = "somedayTasksDb";
    private static final String TABLE_SOMEDAY_TASK_CATEGORIES = "somedayTaskCategories";
    private static final String TABLE_ACTIVE_ALARMS = "activeAlarms";
    private static final String TABLE_SOMEDAY_REMINDER = "somedayReminderDb";
    private static final String TABLE_OWN_QUESTIONS = "ownQuestions";
    private static final String TABLE_SELECTED_AFFIRMATIONS = "selectedAffirmations";
    private static final String TABLE_JOURNEY = "ownJourney";
    private static final String TABLE_JOURNEY_TITLE = "ownJourneyTitle";
    private static final String TABLE_OWN_IMAGES = "ownImages";
    private static final String TABLE_CHALLENGES = "affirmationChallenges";

    /**
     * Columns of the active alarm table. alarmId is the key that saveActiveAlarm, getActiveAlarm
     * and deleteActiveAlarm match on. The table does not declare it unique, so that matching is
     * what keeps one row per alarm.
     */
    private static final String COLUMN_ACTIVE_ALARMS_ID = "alarmId";
    private static final String COLUMN_ACTIVE_ALARMS_TYPE = "alarmType";
    private static final String COLUMN_ACTIVE_ALARMS_TIME = "alarmTime";
    private static final String COLUMN_ACTIVE_ALARMS_TIME_2 = "secondAlarmTime";

    /**
     * Columns of the items table. strings and repeats hold colon-joined integer lists. time is the
     * timestamp that getItemByTime and deleteItemByTypeAndTime match on.
     */
    private static final String COLUMN_ITEMS_TYPE = "type";
    private static final String COLUMN_ITEMS_FEATURE = "feature";
    private static final String COLUMN_ITEMS_ID = "id";
    private static final String COLUMN_ITEMS_HOUR = "hour";
    private static final String COLUMN_ITEMS_MINUTE = "minute";
    private static final String COLUMN_ITEMS_SECONDARY_HOUR = "secondaryHour";
    private static final String COLUMN_ITEMS_SECONDARY_MINUTE = "secondaryMinute";
    private static final String COLUMN_ITEMS_NAME = "name";
    private static final String COLUMN_ITEMS_TIME = "time";
    private static final String COLUMN_ITEMS_CHALLENGE_START = "challengeStart";
    private static final String COLUMN_ITEMS_STRINGS = "strings";
    private static final String COLUMN_ITEMS_STRINGS_VERSION = "stringsVersion";
    private static final String COLUMN_ITEMS_REPEATS = "repeats";
    private static final String COLUMN_ITEMS_CHALLENGE_LENGTH = "challengeLength";

    /**
     * Columns of the challenges table. The category column is named challengeGroup and is filled
     * from the data's challengeId. challengeStrings holds a colon-joined list, like the item ids.
     */
    private static final String CHALLENGES_COLUMN_CATEGORY = "challengeGroup";
    private static final String CHALLENGES_COLUMN_DATE = "challengeDate";
    private static final String CHALLENGES_COLUMN_TYPE = "type";
    private static final String CHALLENGES_COLUMN_BACKGROUND = "background";
    private static final String CHALLENGES_COLUMN_DATE_STAMP = "challengeDateStamp";
    private static final String CHALLENGES_COLUMN_STRINGS = "challengeStrings";

    /**
     * Columns of the own images table. Each row has a primary path and a backup path, and the
     * readers fall back to the backup path when the primary file is missing.
     */
    private static final String OWN_IMAGES_COLUMN_IMAGE_TYPE = "imageType";
    private static final String OWN_IMAGES_COLUMN_IMAGE_PATH = "path";
    private static final String OWN_IMAGES_COLUMN_IMAGE_BACK_UP_PATH = "backuppath";
    private static final String OWN_IMAGES_COLUMN_DATE = "date";

    /**
     * Also used for the selectedAffirmations table, whose only text column has the same name.
     */
    private static final String COLUMN_AFFIRMATIONS_STRINGS = "strings";

    /**
     * Columns of the someday task table. _id is the autoincrement key that callers pass back as
     * the task id. itemGroup, itemIndex and count tie together the rows of one split note.
     */
    private static final String SOMEDAY_TASKS_COLUMN_CATEGORY = "category";
    private static final String SOMEDAY_TASKS_COLUMN_TITLE = "title";
    private static final String SOMEDAY_TASKS_COLUMN_DONE = "isDone";
    private static final String SOMEDAY_TASKS_COLUMN_NOTE = "note";
    private static final String SOMEDAY_TASK_COLUMN_CREATED = "created";
    private static final String SOMEDAY_TASK_COLUMN_SET_DONE = "setDone";
    private static final String SOMEDAY_TASK_COLUMN_REMINDER = "reminder";
    private static final String SOMEDAY_TASK_COLUMN_ITEM_GROUP = "itemGroup";
    private static final String SOMEDAY_TASK_COLUMN_ITEM_INDEX = "itemIndex";
    private static final String SOMEDAY_TASK_COLUMN_COUNT = "count";
    private static final String SOMEDAY_TASK_COLUMN_ID = "_id";

    /**
     * getSomedayReminder reads only these two columns of its table.
     */
    private static final String SOMEDAY_REMINDER_COLUMN_TYPE = "typeReminder";
    private static final String SOMEDAY_REMINDER_COLUMN_ALARM_TIME = "alarmTime";

    /**
     * Columns of the own questions table. isSelectedQuestion is stored as 1 or 0 and read back as
     * a boolean.
     */
    private static final String OWN_QUESTIONS_COLUMN_TYPE = "ownQuestionsType";
    private static final String OWN_QUESTIONS_COLUMN_QUESTION = "ownQuestion";
    private static final String OWN_QUESTIONS_COLUMN_IS_SELECTED = "isSelectedQuestion";

    /**
     * Columns of the journey table. itemIndex and count split long texts in the same way as the
     * someday task notes, and ITEM_GROUP is the key that deleteJourneyEntry uses together with
     * date.
     */
    private static final String OWN_JOURNEY_COLUMN_QUESTION_CATEGORY = "category";
    private static final String OWN_JOURNEY_COLUMN_TEXT = "text";
    private static final String OWN_JOURNEY_COLUMN_DATE = "date";
    private static final String OWN_JOURNEY_COLUMN_INDEX = "itemIndex";
    private static final String OWN_JOURNEY_COLUMN_COUNT = "count";
    private static final String OWN_JOURNEY_COLUMN_TYPE_GROUP = "typeGroup";
    private static final String ITEM_GROUP = "itemGroup";

    /**
     * SQLiteOpenHelper opens or creates the file only on the first getWritableDatabase or
     * getReadableDatabase call. That is when onCreate or onUpgrade runs.
     */
    public PositiveDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet, and builds all twelve tables at the
        // current schema, so the upgrade steps never run for a fresh install.
        Logger2.log("DailyPositiveDataBaseHandler:onCreate: %s", TABLE_ITEMS);
        // SQLite maps declared types such as LONG and VARCHAR(255) to type affinities and does not
        // enforce the length. The 255 limit on notes and journal text comes from the chunking in
        // the save methods.
        String CREATE_ITEMS_TABLE = "create table " + TABLE_ITEMS
                + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "id INTEGER, "
                + "feature INTEGER, "
                + "type INTEGER, "
                + "time LONG, "
                + "strings  VARCHAR(255)" + ", "
                + "stringsVersion INTEGER" + ", "
                + "nextAlarm  VARCHAR(255)" + ", "
                + "hour INTEGER, "
                + "minute INTEGER, "
                + "secondaryHour INTEGER, "
                + "secondaryMinute INTEGER, "
                + "challengeLength INTEGER, "
                + "challengeStart LONG, "
                + "repeats  VARCHAR(255)" + ", "
                + "name  VARCHAR(255)" + ");";
        db.execSQL(CREATE_ITEMS_TABLE);
        String CREATE_AFFIRMATIONS_TABLE =
                "create table " + TABLE_AFFIRMATIONS + " ("
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "strings  VARCHAR(255)" + ");";
        db.execSQL(CREATE_AFFIRMATIONS_TABLE);
        // The variable is reused for the someday task table. It already has the itemIndex, count
        // and itemGroup columns that older installs receive through onUpgrade.
        CREATE_ITEMS_TABLE =
                "create table " + TABLE_SOMEDAY_TASKS_DB + " ("
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "id INTEGER, " + "isDone INTEGER, "
                        + "reminder LONG, " + "created LONG, "
                        + "setDone LONG, "
                        + "note  VARCHAR(255), "
                        + "title  VARCHAR(255), "
                        + "itemIndex INTEGER, "
                        + "count INTEGER, "
                        + "itemGroup INTEGER, "
                        + "category  VARCHAR(255)" + ");";
        db.execSQL(CREATE_ITEMS_TABLE);
        String CREATE_TABLE =
                "create table " + TABLE_SOMEDAY_TASK_CATEGORIES + " ("
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "category  VARCHAR(255)" + ");";
        db.execSQL(CREATE_TABLE);
        // Active alarms have no unique constraint on alarmId. saveActiveAlarm's
        // update-before-insert is what keeps one row per alarm.
        CREATE_TABLE =
                "create table " + TABLE_ACTIVE_ALARMS + " ("
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "alarmId LONG, "
                        + "alarmType INTEGER, "
                        + "secondAlarmTime LONG, "
                        + "alarmTime  LONG" + ");";
        db.execSQL(CREATE_TABLE);
        CREATE_TABLE =
                "create table " + TABLE_SOMEDAY_REMINDER + " ("
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "typeReminder INTEGER, "
                        + "alarmId INTEGER, " + "alarmTime  LONG" + ");";
        db.execSQL(CREATE_TABLE);
        CREATE_TABLE =
                "create table " + TABLE_OWN_QUESTIONS + " ("
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "ownQuestionsType INTEGER, "
                        + "isSelectedQuestion INTEGER, "
                        + "ownQuestionsDate LONG, "
                        + "ownQuestion  VARCHAR(255)" + ");";
        db.execSQL(CREATE_TABLE);
        CREATE_TABLE =
                "create table " + TABLE_SELECTED_AFFIRMATIONS + " ("
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "strings  VARCHAR(255)" + ");";
        db.execSQL(CREATE_TABLE);
        // Includes typeGroup, so a fresh journey table matches one that was created by the upgrade
        // path and then altered.
        CREATE_TABLE =
                "create table " + TABLE_JOURNEY + " ("
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "category VARCHAR(255), "
                        + "text VARCHAR(255), "
                        + "itemIndex INTEGER, "
                        + "count INTEGER, "
                        + "itemGroup INTEGER, "
                        + "typeGroup LONG, "
                        + "date  LONG" + ");";
        db.execSQL(CREATE_TABLE);
        CREATE_TABLE =
                "create table " + TABLE_JOURNEY_TITLE + " ("
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "category  VARCHAR(255)" + ");";
        db.execSQL(CREATE_TABLE);
        // backuppath is part of the table from the start here, while installs from version 22 or
        // earlier receive it through onUpgrade.
        CREATE_TABLE =
                "create table " + TABLE_OWN_IMAGES + " ("
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "imageType INTEGER, "
                        + "date LONG, "
                        + "backuppath  VARCHAR(300), "
                        + "path  VARCHAR(300)" + ");";
        db.execSQL(CREATE_TABLE);
        CREATE_TABLE =
                "create table " + TABLE_CHALLENGES + " ("
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "type INTEGER, "
                        + "background INTEGER, "
                        + "challengeDate LONG, "
                        + "challengeGroup LONG, "
                        + "challengeDateStamp  VARCHAR(50), "
                        + "challengeStrings  VARCHAR(300)" + ");";
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every block is gated on oldVersion alone, so a jump from an old version runs every later
        // block in order. For example, oldVersion 22 runs the blocks for 22 or below, 23, 24 and
        // 32. Each statement has its own try, so a step that fails, for instance on a column that
        // already exists, is logged and the remaining steps still run.
        Logger2.log("DailyPositiveDataBaseHandler:onUpgrade: oldVersion: " + oldVersion + ", newVersion:" + newVersion);
        // Installs at version 18 or below gain stringsVersion on the items table and both journey
        // tables.
        if (oldVersion <= 18) {
            try {
                String ADD_ITEM_TABLE = "alter table " + TABLE_ITEMS + " add column stringsVersion INTEGER;";
                db.execSQL(ADD_ITEM_TABLE);
            } catch (Exception e) {
                Logger2.logError(e);
            }
            try {
                // This journey table has no typeGroup column. The block for versions below 23 adds
                // it afterwards, which gives the same columns as onCreate.
                String CREATE_OWN_JOURNEY_TABLE =
                        "create table " + TABLE_JOURNEY + " ("
                                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                                + "category VARCHAR(255), "
                                + "text VARCHAR(255), "
                                + "itemIndex INTEGER, "
                                + "count INTEGER, "
                                + "itemGroup INTEGER, "
                                + "date  LONG" + ");";
                db.execSQL(CREATE_OWN_JOURNEY_TABLE);
            } catch (Exception e) {
                Logger2.logError(e);
            }
            try {
                String CREATE_OWN_JOURNEY_TITLE_TABLE =
                        "create table " + TABLE_JOURNEY_TITLE + " ("
                                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                                + "category  VARCHAR(255)" + ");";
                db.execSQL(CREATE_OWN_JOURNEY_TITLE_TABLE);
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }
        // The someday task table gains the columns used to split notes. Rows that already exist
        // keep NULL in them, and getSomedayTask checks for that through isNull on itemGroup.
        if (oldVersion <= 20) {
            try {
                String ADD_ITEM_TABLE = "alter table " + TABLE_SOMEDAY_TASKS_DB + " add column itemIndex INTEGER;";
                db.execSQL(ADD_ITEM_TABLE);
            } catch (Exception e) {
                Logger2.logError(e);
            }
            try {
                String ADD_ITEM_TABLE = "alter table " + TABLE_SOMEDAY_TASKS_DB + " add column count INTEGER;";
                db.execSQL(ADD_ITEM_TABLE);
            } catch (Exception e) {
                Logger2.logError(e);
            }
            try {
                String ADD_ITEM_TABLE = "alter table " + TABLE_SOMEDAY_TASKS_DB + " add column itemGroup INTEGER;";
                db.execSQL(ADD_ITEM_TABLE);
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }
        if (oldVersion <= 21) {
            try {
                // The table is created with backuppath already in it. For installs from version 21
                // or earlier, the alter in the next block then fails and is only logged.
                String CREATE_OWN_IMAGES_TABLE =
                        "create table " + TABLE_OWN_IMAGES + " ("
                                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                                + "imageType INTEGER, "
                                + "date LONG, "
                                + "backuppath  VARCHAR(300), "
                                + "path  VARCHAR(300)" + ");";
                db.execSQL(CREATE_OWN_IMAGES_TABLE);
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }
        if (oldVersion <= 22) {
            try {
                String ADD_IMAGES_TABLE = "alter table " + TABLE_OWN_IMAGES + " add column backuppath  VARCHAR(300);";
                db.execSQL(ADD_IMAGES_TABLE);
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }
        // Adds the journey typeGroup column that getJourneys filters on, and the challenge length
        // of reminder items.
        if (oldVersion < 23) {
            try {
                String ADD_JOURNEY_TABLE = "alter table " + TABLE_JOURNEY + " add column typeGroup  LONG;";
                db.execSQL(ADD_JOURNEY_TABLE);
            } catch (Exception e) {
                Logger2.logError(e);
            }
            try {
                String ADD_ITEM_TABLE = "alter table " + TABLE_ITEMS + " add column challengeLength INTEGER;";
                db.execSQL(ADD_ITEM_TABLE);
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }
        if (oldVersion < 23) {
            try {
                String ADD_JOURNEY_TABLE = "alter table " + TABLE_JOURNEY + " add column typeGroup  LONG;";
                db.execSQL(ADD_JOURNEY_TABLE);
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }
        // challengeStart is read back by all three getItem methods.
        if (oldVersion < 24) {
            try {
                String ADD_ITEM_TABLE = "alter table " + TABLE_ITEMS + " add column challengeStart LONG;";
                db.execSQL(ADD_ITEM_TABLE);
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }
        // The challenges table and the ownQuestionsDate column arrive together here for every
        // install older than 32. The columns of the new table match onCreate, though in a
        // different order, and that order does not matter to readers that look columns up by name.
        if (oldVersion < 32) {
            try {
                String CREATE_CHALLENGES_TABLE =
                        "create table " + TABLE_CHALLENGES + " ("
                                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                                + "type INTEGER, "
                                + "challengeDate LONG, "
                                + "challengeGroup LONG, "
                                + "background INTEGER, "
                                + "challengeDateStamp  VARCHAR(50), "
                                + "challengeStrings  VARCHAR(300)" + ");";
                db.execSQL(CREATE_CHALLENGES_TABLE);
            } catch (Exception e) {
                Logger2.logError(e);
            }
            try {
                String ADD_OWN_QUESTIONS_TABLE = "alter table " + TABLE_OWN_QUESTIONS + " add column ownQuestionsDate LONG;";
                db.execSQL(ADD_OWN_QUESTIONS_TABLE);
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }
    }

    /********************* SAVING ***************************/

    public long saveActiveAlarm(ActiveAlarm data) {
        // Result is the number of rows updated when the alarm already existed, otherwise the row
        // id from the insert. It is 0 when an exception is thrown, and insertWithOnConflict itself
        // returns -1 on a failed insert.
        SQLiteDatabase db = this.getWritableDatabase();
        Logger2.log("insertData ActiveAlarm: %d, type: %d, time: %d", data.alarmId, data.alarmType, data.alarmTime);
        ContentValues values = new ContentValues();
        values.put(COLUMN_ACTIVE_ALARMS_ID, data.alarmId);
        values.put(COLUMN_ACTIVE_ALARMS_TYPE, data.alarmType);
        values.put(COLUMN_ACTIVE_ALARMS_TIME, data.alarmTime);
        values.put(COLUMN_ACTIVE_ALARMS_TIME_2, data.secondAlarmTime);
        long id;
        try {
            // The numeric alarmId is written straight into the where clause. Every row with that
            // id is updated, so repeated saves of the same alarm do not add rows.
            int updated = db.update(TABLE_ACTIVE_ALARMS, values, COLUMN_ACTIVE_ALARMS_ID + " = " + data.alarmId, null);
            if (updated == 0) {
                // values has no _id, so REPLACE never meets a key conflict here and a new row is
                // added.
                id = db.insertWithOnConflict(TABLE_ACTIVE_ALARMS, null, values, CONFLICT_REPLACE);
            } else {
                // number of updated rows
                id = updated;
            }
        } catch (Exception e) {
            id = 0;
        }
        return id;
    }

    public boolean saveItem(ReminderData data) {
        // A true result means only that no exception was thrown. There is one logical row per
        // type, because the update below matches on type.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_ITEMS_TYPE, data.type);
        values.put(COLUMN_ITEMS_FEATURE, data.feature);
        values.put(COLUMN_ITEMS_ID, data.id);
        values.put(COLUMN_ITEMS_HOUR, data.hour);
        values.put(COLUMN_ITEMS_MINUTE, data.minute);
        values.put(COLUMN_ITEMS_SECONDARY_HOUR, data.secondaryHour);
        values.put(COLUMN_ITEMS_SECONDARY_MINUTE, data.secondaryMinute);
        values.put(COLUMN_ITEMS_NAME, "IS THIS NEEDED");
        values.put(COLUMN_ITEMS_TIME, data.timeStamp);
        values.put(COLUMN_ITEMS_CHALLENGE_START, data.challengeStart);
        // The id lists are stored as colon-joined text, so [3, 7, 12] becomes "3:7:12". The
        // readers turn this back into integers with parseIntList.
        values.put(COLUMN_ITEMS_STRINGS, TextUtils.join(":", data.ids));
        values.put(COLUMN_ITEMS_STRINGS_VERSION, data.stringsVersion);
        values.put(COLUMN_ITEMS_REPEATS, TextUtils.join(":", data.repeatIds));
        values.put(COLUMN_ITEMS_CHALLENGE_LENGTH, data.challengeLength);
        try {
            // Matching on type means saving a ReminderData whose type already exists overwrites
            // every row of that type. The id column is replaced as well, so getItemById finds the
            // item under its new id afterwards.
            if (db.update(TABLE_ITEMS, values, COLUMN_ITEMS_TYPE + " = ?", new String[]{String.valueOf(data.type)}) == 0) {
                db.insertWithOnConflict(TABLE_ITEMS, null, values, CONFLICT_REPLACE);
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Save affirmation challenge data
     *
     * @param data to save
     */
    public long insertAffirmationChallenge(AffirmationChallengeData data) {
        // Always inserts and never updates, so saving the same challenge twice gives two rows.
        // deleteAffirmationChallenges removes them by type. The result is the new row id, -1 on a
        // failed insert, or 0 when an exception is thrown.
        SQLiteDatabase db = this.getWritableDatabase();
        Logger2.log("insertAffirmationChallengeData data:" + data);
        ContentValues values = new ContentValues();
        values.put(CHALLENGES_COLUMN_CATEGORY, data.challengeId);
        values.put(CHALLENGES_COLUMN_DATE, data.date);
        values.put(CHALLENGES_COLUMN_TYPE, data.type);
        values.put(CHALLENGES_COLUMN_BACKGROUND, data.background);
        values.put(CHALLENGES_COLUMN_DATE_STAMP, data.challengeDateStamp);
        // Colon-joined with the same separator as the item id lists.
        values.put(CHALLENGES_COLUMN_STRINGS, TextUtils.join(":", data.challengeStrings));
        long id;
        try {
            id = db.insertWithOnConflict(TABLE_CHALLENGES, null, values, CONFLICT_REPLACE);
        } catch (Exception e) {
            id = 0;
        }
        return id;
    }

    public boolean saveImage(Affirmation file, long date, int type) {
        // A row is keyed by type, path and date together. Saving the same path again for that type
        // and date rewrites its backup path in place, while a different path for the same type and
        // date adds a second row, and getImagePaths returns both.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(OWN_IMAGES_COLUMN_IMAGE_TYPE, type);
        values.put(OWN_IMAGES_COLUMN_IMAGE_PATH, file.path);
        values.put(OWN_IMAGES_COLUMN_IMAGE_BACK_UP_PATH, file.backupPath);
        values.put(OWN_IMAGES_COLUMN_DATE, date);
        try {
            // Dates are compared as text through selection arguments. That matches because the
            // same long is both stored and passed here.
            if (db.update(TABLE_OWN_IMAGES, values, OWN_IMAGES_COLUMN_IMAGE_TYPE + " = ? AND "
                    + OWN_IMAGES_COLUMN_IMAGE_PATH + " = ? AND "
                    + OWN_IMAGES_COLUMN_DATE + " = ?", new String[]{String.valueOf(type), file.path, String.valueOf(date)}) == 0) {
                db.insertWithOnConflict(TABLE_OWN_IMAGES, null, values, CONFLICT_REPLACE);
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public boolean saveAffirmation(String data) {
        // Apostrophes become HEITTO before the value is used both as the match key and as the
        // stored text. For example, "don't" is stored as "donHEITTOt", and getAffirmations turns
        // it back.
        String values = data.replace("\'", "HEITTO");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values1 = new ContentValues();
        values1.put(COLUMN_AFFIRMATIONS_STRINGS, values);
        try {
            // The update only rewrites a matching row with the same value. The real effect is to
            // insert an affirmation only if its text is not already stored.
            if (db.update(TABLE_AFFIRMATIONS, values1, COLUMN_AFFIRMATIONS_STRINGS + " = ?", new String[]{values}) == 0) {
                db.insertWithOnConflict(TABLE_AFFIRMATIONS, null, values1, CONFLICT_REPLACE);
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public long saveSomedayTask(SomedayTaskData data) {
        // Result is the _id of the single row, or of the first chunk row for a long note, or the
        // existing id when an update matched. It is 0 when anything throws, including a null note,
        // since note.length() runs inside the try.
        SQLiteDatabase db = this.getWritableDatabase();
        long insertID;
        ContentValues values = new ContentValues();
        values.put(SOMEDAY_TASKS_COLUMN_CATEGORY, data.category);
        values.put(SOMEDAY_TASKS_COLUMN_TITLE, data.title);
        values.put(SOMEDAY_TASKS_COLUMN_DONE, data.isDone);
        values.put(SOMEDAY_TASK_COLUMN_CREATED, data.created);
        values.put(SOMEDAY_TASK_COLUMN_SET_DONE, data.setDone);
        values.put(SOMEDAY_TASK_COLUMN_REMINDER, data.reminder);
        String note = data.note;
        try {
            // Every save takes a fresh group from IdGenerator, even when updating an existing
            // task. The old group is removed first by the delete below, so stale chunk rows do not
            // outlive the update.
            values.put(SOMEDAY_TASK_COLUMN_ITEM_GROUP, IdGenerator.INSTANCE.nextId());
            if (note.length() <= 255) {
                values.put(SOMEDAY_TASKS_COLUMN_NOTE, data.note);
                values.put(SOMEDAY_TASK_COLUMN_ITEM_INDEX, Integer.valueOf(0));
                values.put(SOMEDAY_TASK_COLUMN_COUNT, Integer.valueOf(1));
                if (data.id != 0) {
                    // The subquery reads the old group of row data.id, and the delete removes
                    // every other row in that group. A task whose note was split before thus
                    // becomes one row again. This must run before the update, because the update
                    // replaces itemGroup with the new value.
                    db.delete(TABLE_SOMEDAY_TASKS_DB, SOMEDAY_TASK_COLUMN_ITEM_GROUP + " = (select " + SOMEDAY_TASK_COLUMN_ITEM_GROUP
                            + " from " + TABLE_SOMEDAY_TASKS_DB + " where " + SOMEDAY_TASK_COLUMN_ID + " = ?) AND "
                            + SOMEDAY_TASK_COLUMN_ID + " != ?", new String[]{String.valueOf(data.id), String.valueOf(data.id)});
                    // _id goes into the values, so when no row with that id exists, the insert
                    // recreates the task under the same id that the caller holds.
                    values.put(SOMEDAY_TASK_COLUMN_ID, data.id);
                    if (db.update(TABLE_SOMEDAY_TASKS_DB, values, SOMEDAY_TASK_COLUMN_ID + " = " + data.id, null) == 0) {
                        insertID = db.insertWithOnConflict(TABLE_SOMEDAY_TASKS_DB, null, values, CONFLICT_REPLACE);
                    } else {
                        insertID = data.id;
                    }
                } else {
                    // A task without an id gets a new row, and its autoincrement _id is returned
                    // to the caller.
                    insertID = db.insertWithOnConflict(TABLE_SOMEDAY_TASKS_DB, null, values, CONFLICT_REPLACE);
                }
            } else {
                // long notes are stored as several rows sharing the same item group
                if (data.created != 0) {
                    // Clears every row whose created timestamp equals this task's, including all
                    // chunks of its previous save. data.id is not used on this path, so the chunk
                    // rows get new _ids.
                    deleteSomedayTasksByCreated(data.created);
                }
                // chunked cuts fixed-size pieces and leaves the remainder at the end. A
                // 600-character note becomes pieces of 255, 255 and 90 characters.
                List<String> splits = StringsKt.chunked(note, 255);
                insertID = 0;
                // count is set once and shared by every chunk row. Only the note and itemIndex
                // change inside the loop.
                values.put(SOMEDAY_TASK_COLUMN_COUNT, Integer.valueOf(splits.size()));
                int index = 0;
                // Each chunk is inserted as its own row with the same category, title, dates and
                // item group, and only the note, itemIndex and count differ. If chunked returns
                // three pieces, the rows get itemIndex 0, 1 and 2, each with count 3. Readers
                // rebuild the note by joining chunks until itemIndex + 1 equals count.
                for (String split : splits) {
                    values.put(SOMEDAY_TASKS_COLUMN_NOTE, split);
                    values.put(SOMEDAY_TASK_COLUMN_ITEM_INDEX, Integer.valueOf(index));
                    long id = db.insertWithOnConflict(TABLE_SOMEDAY_TASKS_DB, null, values, CONFLICT_REPLACE);
                    // Keeps the _id of chunk 0. Passing that id to getSomedayTask later finds the
                    // group and rebuilds the full note.
                    if (insertID == 0) {
                        insertID = id;
                    }
                    index++;
                }
            }
        } catch (Exception e) {
            return 0;
        }
        return insertID;

    }

    public boolean saveSomedayCategory(String data) {
        // Stores a category once: matching text is rewritten unchanged, and only new text is
        // inserted. The result is false only when an exception is thrown.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SOMEDAY_TASKS_COLUMN_CATEGORY, data);
        try {
            if (db.update(TABLE_SOMEDAY_TASK_CATEGORIES, values, SOMEDAY_TASKS_COLUMN_CATEGORY + " = ?", new String[]{data}) == 0) {
                db.insertWithOnConflict(TABLE_SOMEDAY_TASK_CATEGORIES, null, values, CONFLICT_REPLACE);
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public boolean saveOwnQuestion(int type, String data, boolean isSelected) {
        // Apostrophes are replaced before the match, so the key matches what an earlier save
        // stored.
        data = data.replace("\'", "HEITTO");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(OWN_QUESTIONS_COLUMN_TYPE, type);
        values.put(OWN_QUESTIONS_COLUMN_QUESTION, data);
        values.put(OWN_QUESTIONS_COLUMN_IS_SELECTED, isSelected ? 1 : 0);
        try {
            // A question is identified by type and text. Saving an existing question again changes
            // only its isSelected flag, and a new text adds a row.
            if (db.update(TABLE_OWN_QUESTIONS, values, OWN_QUESTIONS_COLUMN_TYPE + " = ? AND " + OWN_QUESTIONS_COLUMN_QUESTION + " = ?", new String[]{String.valueOf(type), data}) == 0) {
                db.insertWithOnConflict(TABLE_OWN_QUESTIONS, null, values, CONFLICT_REPLACE);
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public void saveSelectedAffirmations(List<String> data) {
        // Replaces the whole selection. The table is emptied, then each value is inserted. The
        // update-before-insert collapses duplicate entries in the list to one row. There is no try
        // block, so a database error reaches the caller instead of giving a false result.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_SELECTED_AFFIRMATIONS);
        for (String value : data) {
            value = value.replace("\'", "HEITTO");
            ContentValues values = new ContentValues();
            values.put(COLUMN_AFFIRMATIONS_STRINGS, value);
            if (db.update(TABLE_SELECTED_AFFIRMATIONS, values, COLUMN_AFFIRMATIONS_STRINGS + " = ?", new String[]{value}) == 0) {
                db.insertWithOnConflict(TABLE_SELECTED_AFFIRMATIONS, null, values, CONFLICT_REPLACE);
            }
        }
    }

    /********************* DELETING ***************************/

    /**
     * Delete active alarm
     *
     * @param id of alarm
     * @return was deletion task successful
     */
    public boolean deleteActiveAlarm(long id) {
        Logger2.log("deleteActiveAlarm: %d", id);
        // getReadableDatabase normally hands back the same writable connection that the save
        // methods use, which is what lets the deletes in this section run. The result is true when
        // at least one row matched the alarm id.
        SQLiteDatabase db = this.getReadableDatabase();
        return db.delete(TABLE_ACTIVE_ALARMS,
                COLUMN_ACTIVE_ALARMS_ID + "=" + id,
                null) > 0;
    }

    public boolean deleteAffirmationChallenges(int type) {
        // Removes every challenge row of the given type, and the result is true when any existed.
        SQLiteDatabase db = this.getReadableDatabase();
        return db.delete(TABLE_CHALLENGES,
                CHALLENGES_COLUMN_TYPE + "=" + type,
                null) > 0;
    }

    /**
     * Delete affirmation
     *
     * @param data to delete
     * @return was deletion task successful
     */
    public boolean deleteAffirmation(String data) {
        // Applies the same HEITTO replacement as saveAffirmation, so the literal matches the
        // stored text. The value is then placed between single quotes in the where clause.
        String sqlData = data.replace("\'", "HEITTO");
        SQLiteDatabase db = this.getReadableDatabase();
        return db.delete(TABLE_AFFIRMATIONS,
                COLUMN_AFFIRMATIONS_STRINGS + "='" + sqlData + "'",
                null) > 0;
    }

    /**
     * Remove all images by type and date and keep the given images
     *
     * @param type      image type
     * @param date      image date
     * @param keepFiles keep these files
     * @return success
     */
    public boolean deleteImages(int type, long date, List<Affirmation> keepFiles) {
        // Files are handled first, then rows. Every existing primary or backup file for this type
        // and date is deleted from disk unless containsFile finds it among keepFiles. Then every
        // row for that type and date is deleted, whatever keepFiles holds. A kept file stays on
        // disk but has no row until it is saved again.
        try {
            for (String image : getExistingImagePaths(type, date)) {
                if (containsFile(keepFiles, image)) {
                    Logger2.log("deleteImageData keep file: %s", image);
                } else {
                    if (FileHelper.deleteFile(image)) {
                        Logger2.log("deleteImageData deleted: %s", image);
                    }
                }
            }
        } catch (Exception ex) {
            // Ignore
        }
        SQLiteDatabase db = this.getReadableDatabase();
        return db.delete(TABLE_OWN_IMAGES,
                OWN_IMAGES_COLUMN_IMAGE_TYPE + " = ? AND " + OWN_IMAGES_COLUMN_DATE + " = ?", new String[]{String.valueOf(type), String.valueOf(date)}) > 0;
    }

    public boolean deleteJourneyEntry(JourneyItem data, List<Affirmation> keepFiles) {
        // Deletes all chunk rows of the entry, matched by date and itemGroup, then its images
        // through deleteImages with type 1 and the same date. The result is true unless an
        // exception is thrown, even when no row matched.
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            db.delete(TABLE_JOURNEY,
                    OWN_JOURNEY_COLUMN_DATE + "= " + data.date + " AND " +
                            ITEM_GROUP + "= " + data.itemGroup, null);
            deleteImages(1, data.date, keepFiles);
            return true;
        } catch (Exception e) {
            // Ignore
        }
        return false;
    }

    public boolean deleteOwnQuestion(int type, String data) {
        // HEITTO is applied as in saveOwnQuestion, and type plus text identify the row, the same
        // key that the save uses.
        String sqlData = data.replace("\'", "HEITTO");
        SQLiteDatabase db = this.getReadableDatabase();
        return db.delete(TABLE_OWN_QUESTIONS,
                OWN_QUESTIONS_COLUMN_TYPE + " = ? AND " + OWN_QUESTIONS_COLUMN_QUESTION + " = ?", new String[]{String.valueOf(type), sqlData}) > 0;
    }

    public boolean deleteSomedayTasksByCreated(long created) {
        // Every task row with that created timestamp goes, which covers all chunks of a split
        // note. Any exception just leaves the result false.
        boolean didSucceed = false;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            didSucceed = db.delete(TABLE_SOMEDAY_TASKS_DB,
                    SOMEDAY_TASK_COLUMN_CREATED + "=" + created,
                    null) > 0;
        } catch (Exception e) {
            // Ignore
        }
        return didSucceed;
    }

    public boolean deleteItemsByType(int type) {
        // Removes the reminder item for a type. Because saveItem keys on type, this clears that
        // whole slot.
        SQLiteDatabase db = this.getReadableDatabase();
        return db.delete(TABLE_ITEMS, COLUMN_ITEMS_TYPE + "=" + type, null) > 0;
    }

    public boolean deleteItemByTypeAndTime(int type, long time) {
        // Narrower than deleteItemsByType: the row must also carry this exact timestamp in its
        // time column.
        SQLiteDatabase db = this.getReadableDatabase();
        return db.delete(TABLE_ITEMS, COLUMN_ITEMS_TYPE + "=" + type + " and " + COLUMN_ITEMS_TIME + "=" + time, null) > 0;
    }

    /********************* FIND ***************************/

    public ActiveAlarm getActiveAlarm(int alarmId) {
        // Every matching row overwrites data in the loop, so the last one wins. The result is null
        // when no row has the id. The int argument is stored in the ActiveAlarm without being read
        // from the row.
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from "
                + TABLE_ACTIVE_ALARMS
                + " where " + COLUMN_ACTIVE_ALARMS_ID + "=" + alarmId;
        Cursor cursor = db.rawQuery(query, null);
        ActiveAlarm data = null;
        if (cursor != null) {
            Logger2.log("getActiveAlarm count: %d", cursor.getCount());
            while (cursor.moveToNext()) {
                int type = cursor.getInt(cursor.getColumnIndex(COLUMN_ACTIVE_ALARMS_TYPE));
                long time = cursor.getLong(cursor.getColumnIndex(COLUMN_ACTIVE_ALARMS_TIME));
                long time2 = cursor.getLong(cursor.getColumnIndex(COLUMN_ACTIVE_ALARMS_TIME_2));
                data = new ActiveAlarm(alarmId, type, time, time2);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return data;
    }

    public List<ActiveAlarm> getActiveAlarms() {
        // Returns one ActiveAlarm per row in table order, or an empty list when the table is
        // empty.
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + TABLE_ACTIVE_ALARMS;
        Cursor cursor = db.rawQuery(query, null);
        List<ActiveAlarm> data = new ArrayList<>();
        if (cursor != null) {
            Logger2.log("getActiveAlarms count: %d", cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex(COLUMN_ACTIVE_ALARMS_ID));
                int type = cursor.getInt(cursor.getColumnIndex(COLUMN_ACTIVE_ALARMS_TYPE));
                long time = cursor.getLong(cursor.getColumnIndex(COLUMN_ACTIVE_ALARMS_TIME));
                long time2 = cursor.getLong(cursor.getColumnIndex(COLUMN_ACTIVE_ALARMS_TIME_2));
                data.add(new ActiveAlarm(id, type, time, time2));
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return data;
    }

    public SomedayTaskData getSomedayTask(long id) {
        // Works in two steps. It first reads the row with this _id to learn its itemGroup, then
        // reads every row of that group to rebuild the note. Rows written before itemGroup existed
        // hold NULL there, so for them the second query matches _id again and returns that single
        // row.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor1 = db.rawQuery("select * from "
                + TABLE_SOMEDAY_TASKS_DB
                + " where _id="
                + id, null);
        if (cursor1 != null) {
            if (cursor1.moveToNext()) {
                int groupColumn = cursor1.getColumnIndex(SOMEDAY_TASK_COLUMN_ITEM_GROUP);
                boolean noGroup = cursor1.isNull(groupColumn);
                int itemGroup = cursor1.getInt(groupColumn);
                cursor1.close();
                Cursor cursor = db.rawQuery("select * from "
                        + TABLE_SOMEDAY_TASKS_DB
                        + " where " + (noGroup ? SOMEDAY_TASK_COLUMN_ID : SOMEDAY_TASK_COLUMN_ITEM_GROUP) + "=?", new String[]{String.valueOf(noGroup ? id : itemGroup)});
                // Chunks are joined in cursor order, with no ORDER BY, so this relies on the rows
                // coming back in the order they were inserted.
                if (cursor != null && cursor.getCount() > 0) {
                    String note = "";
                    while (cursor.moveToNext()) {
                        String category = cursor.getString(cursor.getColumnIndex(SOMEDAY_TASKS_COLUMN_CATEGORY));
                        String title = cursor.getString(cursor.getColumnIndex(SOMEDAY_TASKS_COLUMN_TITLE));
                        String myNote = cursor.getString(cursor.getColumnIndex(SOMEDAY_TASKS_COLUMN_NOTE));
                        int isDone = cursor.getInt(cursor.getColumnIndex(SOMEDAY_TASKS_COLUMN_DONE));
                        long created = cursor.getLong(cursor.getColumnIndex(SOMEDAY_TASK_COLUMN_CREATED));
                        long setDone = cursor.getLong(cursor.getColumnIndex(SOMEDAY_TASK_COLUMN_SET_DONE));
                        int dbId = cursor.getInt(cursor.getColumnIndex(SOMEDAY_TASK_COLUMN_ID));
                        long reminder = cursor.getLong(cursor.getColumnIndex(SOMEDAY_TASK_COLUMN_REMINDER));
                        int index = cursor.getInt(cursor.getColumnIndex(SOMEDAY_TASK_COLUMN_ITEM_INDEX));
                        int arrayCount = cursor.getInt(cursor.getColumnIndex(SOMEDAY_TASK_COLUMN_COUNT));
                        // A row with itemIndex 0 and count 0 or 1 is a whole task, and it is
                        // returned at once with its own note.
                        if (index == 0 && arrayCount <= 1) {
                            cursor.close();
                            return new SomedayTaskData(category, title, myNote, itemGroup, isDone, dbId, setDone, reminder, created);
                        } else if (index + 1 == arrayCount) {
                            cursor.close();
                            note += myNote;
                            return new SomedayTaskData(category, title, note, itemGroup, isDone, dbId, setDone, reminder, created);
                        } else {
                            note += myNote;
                        }
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (cursor1 != null) {
            cursor1.close();
        }
        // Null when no row has this _id, or when the rows of the group never reach itemIndex + 1
        // == count.
        return null;
    }

    public List<SomedayTaskData> getSomedayTasksByDone(int doneList) {
        // Reads every task with this done value, sorted by category. One note buffer is shared
        // across the loop, so the chunks of each split task must come out consecutively with the
        // last chunk ending them. Otherwise notes of different tasks would run into each other.
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + TABLE_SOMEDAY_TASKS_DB + " where " + SOMEDAY_TASKS_COLUMN_DONE + "=" + doneList + " ORDER BY category";
        Cursor cursor = db.rawQuery(query, null);
        List<SomedayTaskData> data = new ArrayList<>();
        if (cursor != null) {
            String note = "";
            while (cursor.moveToNext()) {
                String category = cursor.getString(cursor.getColumnIndex(SOMEDAY_TASKS_COLUMN_CATEGORY));
                String title = cursor.getString(cursor.getColumnIndex(SOMEDAY_TASKS_COLUMN_TITLE));
                String myNote = cursor.getString(cursor.getColumnIndex(SOMEDAY_TASKS_COLUMN_NOTE));
                int isDone = cursor.getInt(cursor.getColumnIndex(SOMEDAY_TASKS_COLUMN_DONE));
                long created = cursor.getLong(cursor.getColumnIndex(SOMEDAY_TASK_COLUMN_CREATED));
                long alarm = cursor.getLong(cursor.getColumnIndex(SOMEDAY_TASK_COLUMN_REMINDER));
                long setDone = cursor.getLong(cursor.getColumnIndex(SOMEDAY_TASK_COLUMN_SET_DONE));
                int id = cursor.getInt(cursor.getColumnIndex(SOMEDAY_TASK_COLUMN_ID));
                int itemGroup = cursor.getInt(cursor.getColumnIndex(SOMEDAY_TASK_COLUMN_ITEM_GROUP));
                int index = cursor.getInt(cursor.getColumnIndex(SOMEDAY_TASK_COLUMN_ITEM_INDEX));
                int arrayCount = cursor.getInt(cursor.getColumnIndex(SOMEDAY_TASK_COLUMN_COUNT));
                // Whole tasks are added directly without touching the buffer that chunked tasks
                // use.
                if (index == 0 && arrayCount <= 1) {
                    data.add(new SomedayTaskData(category, title, myNote, itemGroup, isDone, id, setDone, alarm, created));
                } else if (index + 1 == arrayCount) {
                    note += myNote;
                    // The finished task takes its id and fields from its last chunk, and the
                    // buffer is reset for the next split task.
                    data.add(new SomedayTaskData(category, title, note, itemGroup, isDone, id, setDone, alarm, created));
                    note = "";
                } else {
                    note += myNote;
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return data;
    }

    public List<String> getSomedayCategories() {
        // Returns the category texts in table order. An empty table gives an empty list.
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + TABLE_SOMEDAY_TASK_CATEGORIES;
        Cursor cursor = db.rawQuery(query, null);
        List<String> data = new ArrayList<>();
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    data.add(cursor.getString(cursor.getColumnIndex(SOMEDAY_TASKS_COLUMN_CATEGORY)));
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return data;
    }

    public int getItemType(int alarmId) {
        // When several rows share this id, moveToLast picks the last one. The result is 0 when no
        // row matches.
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from "
                + TABLE_ITEMS
                + " where " + COLUMN_ITEMS_ID + "=" + alarmId;
        Cursor cursor = db.rawQuery(query, null);
        int type = 0;
        if (cursor != null) {
            if (cursor.moveToLast()) {
                type = cursor.getInt(cursor.getColumnIndex(COLUMN_ITEMS_TYPE));
                cursor.close();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return type;
    }

    public List<JourneyItem> getJourneys(long typeGroup) {
        // List view of journal entries, newest date first. A typeGroup above 0 filters on that
        // group, while 0 or a negative value returns all groups. Only the row with itemIndex 0 is
        // added, so an entry split into chunks shows just its first 255 characters here.
        SQLiteDatabase db = this.getReadableDatabase();
        String SELECT;
        if (typeGroup > 0) {
            SELECT = "select * from " + TABLE_JOURNEY + " WHERE " + OWN_JOURNEY_COLUMN_TYPE_GROUP + "=" + typeGroup + " ORDER BY "
                    + OWN_JOURNEY_COLUMN_DATE + " DESC";
        } else {
            SELECT = "select * from " + TABLE_JOURNEY + " ORDER BY " + OWN_JOURNEY_COLUMN_DATE
                    + " DESC";
        }
        Cursor cursor = db.rawQuery(SELECT, null);
        List<JourneyItem> data = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String category = cursor.getString(cursor.getColumnIndex(OWN_JOURNEY_COLUMN_QUESTION_CATEGORY));
                // Stored HEITTO tokens are turned back into apostrophes for both category and
                // text.
                category = category.replace("HEITTO", "\'");
                String text = cursor.getString(cursor.getColumnIndex(OWN_JOURNEY_COLUMN_TEXT));
                text = text.replace("HEITTO", "\'");
                long date = cursor.getLong(cursor.getColumnIndex(OWN_JOURNEY_COLUMN_DATE));
                int index = cursor.getInt(cursor.getColumnIndex(OWN_JOURNEY_COLUMN_INDEX));
                int itemGroup = cursor.getInt(cursor.getColumnIndex(ITEM_GROUP));
                long journeyGroupType = cursor.getLong(cursor.getColumnIndex(OWN_JOURNEY_COLUMN_TYPE_GROUP));
                if (index == 0) {
                    data.add(new JourneyItem(category, text, date, itemGroup, journeyGroupType));
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return data;
    }

    public List<JourneyItem> getJourneyEntries(long typeGroup) {
        // Like getJourneys, but it joins the chunks of each entry into its full text. Rows come
        // ordered only by date, so the chunks of one entry, which share a date, stay together.
        // Within one date they come in the order SQLite returns them.
        SQLiteDatabase db = this.getReadableDatabase();
        String SELECT;
        if (typeGroup > 0) {
            SELECT = "select * from " + TABLE_JOURNEY + " WHERE " + OWN_JOURNEY_COLUMN_TYPE_GROUP + "=" + typeGroup + " ORDER BY "
                    + OWN_JOURNEY_COLUMN_DATE + " DESC";
        } else {
            SELECT = "select * from " + TABLE_JOURNEY + " ORDER BY " + OWN_JOURNEY_COLUMN_DATE
                    + " DESC";
        }
        Cursor cursor = db.rawQuery(SELECT, null);
        List<JourneyItem> data = new ArrayList<>();
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                String saveText = "";
                while (cursor.moveToNext()) {
                    String category = cursor.getString(cursor.getColumnIndex(OWN_JOURNEY_COLUMN_QUESTION_CATEGORY));
                    category = category.replace("HEITTO", "\'");
                    String text = cursor.getString(cursor.getColumnIndex(OWN_JOURNEY_COLUMN_TEXT));
                    text = text.replace("HEITTO", "\'");
                    long date = cursor.getLong(cursor.getColumnIndex(OWN_JOURNEY_COLUMN_DATE));
                    int index = cursor.getInt(cursor.getColumnIndex(OWN_JOURNEY_COLUMN_INDEX));
                    int count = cursor.getInt(cursor.getColumnIndex(OWN_JOURNEY_COLUMN_COUNT));
                    int itemGroup = cursor.getInt(cursor.getColumnIndex(ITEM_GROUP));
                    long journeyGroupType = cursor.getLong(cursor.getColumnIndex(OWN_JOURNEY_COLUMN_TYPE_GROUP));
                    // A row with itemIndex 0 and count 1 or less is a complete entry and is added
                    // as it is.
                    if (index == 0 && count <= 1) {
                        data.add(new JourneyItem(category, text, date, itemGroup, journeyGroupType));
                    } else if (++index == count) {
                        saveText += text;
                        data.add(new JourneyItem(category, saveText, date, itemGroup, journeyGroupType));
                        saveText = "";
                    } else {
                        saveText += text;
                    }
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return data;
    }

    public List<String> getAffirmations() {
        // All stored affirmations, with HEITTO turned back into apostrophes. An empty table gives
        // an empty list.
        SQLiteDatabase db = this.getReadableDatabase();
        String SELECT = "select * from " + TABLE_AFFIRMATIONS;
        Cursor cursor = db.rawQuery(SELECT, null);
        List<String> data = new ArrayList<>();
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    data.add(cursor.getString(cursor.getColumnIndex(COLUMN_AFFIRMATIONS_STRINGS)).replace("HEITTO", "\'"));
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return data;
    }

    public List<String> getImagePaths(int type, long date) {
        // Gives at most one path per row: the primary path when that file exists, otherwise the
        // backup path when it exists. A row with neither file on disk is left out.
        SQLiteDatabase db = this.getReadableDatabase();
        String SELECT = "select * from " + TABLE_OWN_IMAGES + " where " + OWN_IMAGES_COLUMN_IMAGE_TYPE + "=" + type +
                " AND " + OWN_IMAGES_COLUMN_DATE + "=" + date;
        Cursor cursor = db.rawQuery(SELECT, null);
        List<String> data = new ArrayList<>();
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(OWN_IMAGES_COLUMN_IMAGE_PATH));
                    if (path != null && new File(path).exists()) {
                        data.add(path);
                    } else {
                        path = cursor.getString(cursor.getColumnIndex(OWN_IMAGES_COLUMN_IMAGE_BACK_UP_PATH));
                        if (path != null && new File(path).exists()) {
                            data.add(path);
                        }
                    }
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return data;
    }

    public String getImagePath(int type, long date) {
        // Checks the same way as getImagePaths but stops at the first row with an existing file.
        // The result is null when no row has a file on disk.
        SQLiteDatabase db = this.getReadableDatabase();
        String SELECT = "select * from " + TABLE_OWN_IMAGES + " where " + OWN_IMAGES_COLUMN_IMAGE_TYPE + "=" + type +
                " AND " + OWN_IMAGES_COLUMN_DATE + "=" + date;
        Cursor cursor = db.rawQuery(SELECT, null);
        String data = null;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(OWN_IMAGES_COLUMN_IMAGE_PATH));
                    if (path != null && new File(path).exists()) {
                        data = path;
                        break;
                    } else {
                        path = cursor.getString(cursor.getColumnIndex(OWN_IMAGES_COLUMN_IMAGE_BACK_UP_PATH));
                        if (path != null && new File(path).exists()) {
                            data = path;
                            break;
                        }
                    }
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return data;
    }

    public List<String> getExistingImagePaths(int type, long date) {
        // Checks primary and backup paths independently, so one row can add zero, one or two
        // paths. deleteImages uses this list to find every file it may remove.
        SQLiteDatabase db = this.getReadableDatabase();
        String SELECT = "select * from " + TABLE_OWN_IMAGES + " where " + OWN_IMAGES_COLUMN_IMAGE_TYPE + "=" + type +
                " AND " + OWN_IMAGES_COLUMN_DATE + "=" + date;
        Cursor cursor = db.rawQuery(SELECT, null);
        List<String> data = new ArrayList<>();
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(OWN_IMAGES_COLUMN_IMAGE_PATH));
                    if (path != null && new File(path).exists()) {
                        data.add(path);
                    }
                    path = cursor.getString(cursor.getColumnIndex(OWN_IMAGES_COLUMN_IMAGE_BACK_UP_PATH));
                    if (path != null && new File(path).exists()) {
                        data.add(path);
                    }
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return data;
    }

    public List<Affirmation> getImageFiles(int type, long date) {
        // Returns every row's path pair without checking the disk, so callers may get paths whose
        // files are gone. toList hands back a copy that is not the ArrayList filled here.
        String SELECT = "select * from " + TABLE_OWN_IMAGES + " where " + OWN_IMAGES_COLUMN_IMAGE_TYPE + "=" + type +
                " AND " + OWN_IMAGES_COLUMN_DATE + "=" + date;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(SELECT, null);
        List<Affirmation> data = new ArrayList<>();
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(OWN_IMAGES_COLUMN_IMAGE_PATH));
                    String backPath = cursor.getString(cursor.getColumnIndex(OWN_IMAGES_COLUMN_IMAGE_BACK_UP_PATH));
                    data.add(new Affirmation(path, backPath));
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return CollectionsKt.toList(data);
    }

    public Affirmation getImageFile(int type, long date) {
        // Reads the first matching row only, and returns null when there is none.
        String SELECT = "select * from " + TABLE_OWN_IMAGES + " where " + OWN_IMAGES_COLUMN_IMAGE_TYPE + "=" + type +
                " AND " + OWN_IMAGES_COLUMN_DATE + "=" + date;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(SELECT, null);
        Affirmation data = null;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                if (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(OWN_IMAGES_COLUMN_IMAGE_PATH));
                    String backPath = cursor.getString(cursor.getColumnIndex(OWN_IMAGES_COLUMN_IMAGE_BACK_UP_PATH));
                    cursor.close();
                    // Only the first matching row is used. A null or empty primary path is replaced by
                    // the backup path, while the backup path itself is passed on unchanged.
                    data = new Affirmation(path == null || path.isEmpty() ? backPath : path, backPath);
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return data;
    }

    public boolean containsFile(List<Affirmation> keepFiles, String image) {
        // A file counts as kept when it equals either the path or the backup path of any entry in
        // keepFiles. Null paths in keepFiles are skipped, and the loop stops at the first match.
        boolean contains = false;
        for (Affirmation removeImage : keepFiles) {
            if (removeImage.path != null && removeImage.path.equals(image)) {
                contains = true;
            } else if (removeImage.backupPath != null && removeImage.backupPath.equals(image)) {
                contains = true;
            }
            if (contains) {
                Logger2.log("containsFile " + image);
                break;
            }
        }
        if (!contains) {
            Logger2.log("containsFile not " + image);
        }
        return contains;
    }

    public int getAlarmId(int type) {
        // Returns the id column of the first row of this type, unlike getItemByType, which reads
        // the last row. The result is 0 when the type has no row. The dump only writes the rows to
        // the log.
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from "
                + TABLE_ITEMS
                + " where " + COLUMN_ITEMS_TYPE + "=" + type;
        Cursor cursor = db.rawQuery(query, null);
        int alarmId = 0;
        if (cursor != null) {
            Logger2.log("DailyPositiveDataBaseHandler:getAlarmId cursor: %s", DatabaseUtils.dumpCursorToString(cursor));
        }
        if (cursor != null) {
            if (cursor.moveToNext()) {
                alarmId = cursor.getInt(cursor.getColumnIndex(COLUMN_ITEMS_ID));
            }
            cursor.close();
        }
        return alarmId;
    }

    /**
     * Find own questions
     *
     * @param type indicator to find questions from
     * @return found questions
     */
    public List<OwnQuestionData> getOwnQuestions(int type) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns each question of this type with HEITTO turned back into apostrophes. A stored 1
        // becomes a selected question, and any other value becomes not selected.
        String SELECT = "select * from " + TABLE_OWN_QUESTIONS + " where " + OWN_QUESTIONS_COLUMN_TYPE + "=" + type;
        Cursor cursor = db.rawQuery(SELECT, null);
        List<OwnQuestionData> questions = new ArrayList<>();
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String question = cursor.getString(cursor.getColumnIndex(OWN_QUESTIONS_COLUMN_QUESTION));
                    question = question.replace("HEITTO", "\'");
                    int isSelected = cursor.getInt(cursor.getColumnIndex(OWN_QUESTIONS_COLUMN_IS_SELECTED));
                    questions.add(new OwnQuestionData(question, isSelected == 1));
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return questions;
    }

    public ReminderData getItemByTime(long time) {
        // Builds a ReminderData from the last row whose time equals the argument, or returns null.
        // The raw strings text is passed along with its parsed list.
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from "
                + TABLE_ITEMS
                + " where " + COLUMN_ITEMS_TIME + "=" + time;
        Cursor cursor = db.rawQuery(query, null);
        ReminderData data = null;
        if (cursor != null && cursor.moveToLast()) {
            String strings = cursor.getString(cursor.getColumnIndex(COLUMN_ITEMS_STRINGS));
            int stringsVersion = cursor.getInt(cursor.getColumnIndex(COLUMN_ITEMS_STRINGS_VERSION));
            int feature = cursor.getInt(cursor.getColumnIndex(COLUMN_ITEMS_FEATURE));
            int id = cursor.getInt(cursor.getColumnIndex(COLUMN_ITEMS_ID));
            int hour = cursor.getInt(cursor.getColumnIndex(COLUMN_ITEMS_HOUR));
            int minute = cursor.getInt(cursor.getColumnIndex(COLUMN_ITEMS_MINUTE));
            int secondaryHour = cursor.getInt(cursor.getColumnIndex(COLUMN_ITEMS_SECONDARY_HOUR));
            int secondaryMinute = cursor.getInt(cursor.getColumnIndex(COLUMN_ITEMS_SECONDARY_MINUTE));
            long dbTime = cursor.getLong(cursor.getColumnIndex(COLUMN_ITEMS_TIME));
            String repeats = cursor.getString(cursor.getColumnIndex(COLUMN_ITEMS_REPEATS));
            int challengeLength = cursor.getInt(cursor.getColumnIndex(COLUMN_ITEMS_CHALLENGE_LENGTH));
            int type = cursor.getInt(cursor.getColumnIndex(COLUMN_ITEMS_TYPE));
            long challengeStart = cursor.getLong(cursor.getColumnIndex(COLUMN_ITEMS_CHALLENGE_START));
            cursor.close();
            // parseIntList is not guarded here, so a non-numeric part in either column throws
            // NumberFormatException to the caller.
            List<Integer> stringData = parseIntList(strings);
            List<Integer> repeatData = parseIntList(repeats);
            data = new ReminderData(type, feature, id, stringData, repeatData, hour, minute, strings, challengeLength, dbTime,
                    stringsVersion, secondaryHour, secondaryMinute, challengeStart);
        }
        if (cursor != null) {
            cursor.close();
        }
        return data;
    }

    public ReminderData getItemByType(int type) {
        // Same mapping as getItemByTime, with the last row of the type used. The type in the
        // result is the argument rather than a value read from the row.
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from "
                + TABLE_ITEMS
                + " where " + COLUMN_ITEMS_TYPE + "=" + type;
        Cursor cursor = db.rawQuery(query, null);
        ReminderData data = null;
        if (cursor != null && cursor.moveToLast()) {
            String strings = cursor.getString(cursor.getColumnIndex(COLUMN_ITEMS_STRINGS));
            int stringsVersion = cursor.getInt(cursor.getColumnIndex(COLUMN_ITEMS_STRINGS_VERSION));
            int feature = cursor.getInt(cursor.getColumnIndex(COLUMN_ITEMS_FEATURE));
            int id = cursor.getInt(cursor.getColumnIndex(COLUMN_ITEMS_ID));
            int hour = cursor.getInt(cursor.getColumnIndex(COLUMN_ITEMS_HOUR));
            int minute = cursor.getInt(cursor.getColumnIndex(COLUMN_ITEMS_MINUTE));
            int secondaryHour = cursor.getInt(cursor.getColumnIndex(COLUMN_ITEMS_SECONDARY_HOUR));
            int secondaryMinute = cursor.getInt(cursor.getColumnIndex(COLUMN_ITEMS_SECONDARY_MINUTE));
            long time = cursor.getLong(cursor.getColumnIndex(COLUMN_ITEMS_TIME));
            String repeats = cursor.getString(cursor.getColumnIndex(COLUMN_ITEMS_REPEATS));
            int challengeLength = cursor.getInt(cursor.getColumnIndex(COLUMN_ITEMS_CHALLENGE_LENGTH));
            long challengeStart = cursor.getLong(cursor.getColumnIndex(COLUMN_ITEMS_CHALLENGE_START));
            cursor.close();
            List<Integer> stringData = parseIntList(strings);
            List<Integer> repeatData = parseIntList(repeats);
            data = new ReminderData(type, feature, id, stringData, repeatData, hour, minute, strings, challengeLength, time,
                    stringsVersion, secondaryHour, secondaryMinute, challengeStart);
        }
        if (cursor != null) {
            cursor.close();
        }
        return data;
    }

    public ReminderData getItemById(int alarmId) {
        // Matches on the id column, which saveItem rewrites on each save of a type, so an item is
        // found under the id it was most recently saved with.
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from "
                + TABLE_ITEMS
                + " where " + COLUMN_ITEMS_ID + "=" + alarmId;
        Cursor cursor = db.rawQuery(query, null);
        ReminderData data = null;
        if (cursor != null && cursor.moveToLast()) {
            String strings = cursor.getString(cursor.getColumnIndex(COLUMN_ITEMS_STRINGS));
            int stringsVersion = cursor.getInt(cursor.getColumnIndex(COLUMN_ITEMS_STRINGS_VERSION));
            int feature = cursor.getInt(cursor.getColumnIndex(COLUMN_ITEMS_FEATURE));
            int id = cursor.getInt(cursor.getColumnIndex(COLUMN_ITEMS_ID));
            int hour = cursor.getInt(cursor.getColumnIndex(COLUMN_ITEMS_HOUR));
            int minute = cursor.getInt(cursor.getColumnIndex(COLUMN_ITEMS_MINUTE));
            int secondaryHour = cursor.getInt(cursor.getColumnIndex(COLUMN_ITEMS_SECONDARY_HOUR));
            int secondaryMinute = cursor.getInt(cursor.getColumnIndex(COLUMN_ITEMS_SECONDARY_MINUTE));
            long time = cursor.getLong(cursor.getColumnIndex(COLUMN_ITEMS_TIME));
            String repeats = cursor.getString(cursor.getColumnIndex(COLUMN_ITEMS_REPEATS));
            int challengeLength = cursor.getInt(cursor.getColumnIndex(COLUMN_ITEMS_CHALLENGE_LENGTH));
            int type = cursor.getInt(cursor.getColumnIndex(COLUMN_ITEMS_TYPE));
            long challengeStart = cursor.getLong(cursor.getColumnIndex(COLUMN_ITEMS_CHALLENGE_START));
            cursor.close();
            List<Integer> stringData = parseIntList(strings);
            List<Integer> repeatData = parseIntList(repeats);
            data = new ReminderData(type, feature, id, stringData, repeatData, hour, minute, strings, challengeLength, time,
                    stringsVersion, secondaryHour, secondaryMinute, challengeStart);
        }
        if (cursor != null) {
            cursor.close();
        }
        return data;
    }

    public int countFavoriteAffirmations() {
        // Counts the rows of the affirmations table, the same table that getAffirmations lists, by
        // loading them into a cursor.
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from affirmations";
        Cursor cursor = db.rawQuery(query, null);
        int count = 0;
        if (cursor != null) {
            count = cursor.getCount();
        }
        if (cursor != null) {
            cursor.close();
        }
        Logger2.log("DailyPositiveDataBaseHandler:findFavoriteAffirmationCount count:" + count);
        return count;
    }

    public SomedayReminderData getSomedayReminder() {
        // Reads the first row only and returns null when the table is empty.
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + TABLE_SOMEDAY_REMINDER;
        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                int type = cursor.getInt(cursor.getColumnIndex(SOMEDAY_REMINDER_COLUMN_TYPE));
                long time = cursor.getLong(cursor.getColumnIndex(SOMEDAY_REMINDER_COLUMN_ALARM_TIME));
                cursor.close();
                return new SomedayReminderData(type, time);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    public static final int DEFAULT_GROUP = 0;

    /**
     * Reads an id list stored by saveItem: "3:7:12" gives [3, 7, 12], and an empty (or null)
     * column gives an empty list.
     */
    private static List<Integer> parseIntList(String dataBaseString) {
        List<Integer> list = new ArrayList<>();
        if (dataBaseString == null || dataBaseString.isEmpty()) {
            return list;
        }
        // trim strips only the outer whitespace. An inner space as in "3: 7", or an empty part as
        // in "3::7", makes Integer.parseInt throw.
        for (String part : dataBaseString.trim().split(":")) {
            list.add(Integer.parseInt(part));
        }
        return list;
    }

    /**
     * Writes a journal entry: its text in rows of at most 255 characters (itemIndex 0..n-1, count
     * n), all with the entry's date, itemGroup and typeGroup (the challenge group). An apostrophe
     * is stored as HEITTO, as the readers expect. Returns false on a database error.
     */
    public boolean saveJourneyEntry(JourneyItem data) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // Empty text takes the singleton branch, so it still writes one row with count 1,
            // because chunked on an empty string gives no pieces. A 300-character text gives two
            // rows, of 255 and 45 characters.
            List<String> chunks = data.text.length() <= 255 ? java.util.Collections.singletonList(data.text) : StringsKt.chunked(data.text, 255);
            int index = 0;
            for (String chunk : chunks) {
                ContentValues values = new ContentValues();
                values.put(OWN_JOURNEY_COLUMN_QUESTION_CATEGORY, data.questionCategory.replace("'", "HEITTO"));
                // The replacement runs after chunking. A chunk containing apostrophes is therefore
                // stored longer than 255 characters, since each apostrophe becomes six characters.
                values.put(OWN_JOURNEY_COLUMN_TEXT, chunk.replace("'", "HEITTO"));
                values.put(OWN_JOURNEY_COLUMN_DATE, data.date);
                values.put(OWN_JOURNEY_COLUMN_INDEX, index++);
                values.put(OWN_JOURNEY_COLUMN_COUNT, chunks.size());
                values.put(ITEM_GROUP, data.itemGroup);
                values.put(OWN_JOURNEY_COLUMN_TYPE_GROUP, data.challengeGroup);
                // Plain insert with no prior update, so saving the same entry twice stores its
                // rows twice. insert signals a failed row by returning -1, and that value is not
                // used to change the result.
                db.insert(TABLE_JOURNEY, null, values);
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
