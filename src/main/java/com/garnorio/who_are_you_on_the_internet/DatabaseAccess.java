/*
 * Wraps the bundled SQLite database behind one shared instance. Callers get it with getInstance,
 * call open, run getQuestionAndAnswer or getType for one row by _id, then call close. Each query
 * returns the row's columns as strings in a fixed order, or an empty list when no row has that
 * _id.
 */
package com.garnorio.who_are_you_on_the_internet;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

//Класс, работающий с БД

public class DatabaseAccess {
    private SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;
    /**
     * Shared instance. Only the Context from the first getInstance call builds the helper; later
     * Contexts are ignored.
     */
    private static DatabaseAccess instance;

    /*
    Приватный конструктор, предотвращающий создание экземпляра DatabaseAccess
    помимо getInstance ().
     */
    private DatabaseAccess(Context context) {
        this.openHelper = new DatabaseOpenHelper(context);
    }

    /**
    //Возвращает единственный экземпляр этого класса.
     */
    public static DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }

    //Откройте соединение с базой данных.
    public void open() {
        // Must run before either query method, because both read database directly.
        this.database = openHelper.getWritableDatabase();
    }

    //Закройте соединение с базой данных.
    public void close() {
        if (database != null) {
            this.database.close();
        }
    }

    //Чтение вопросов и ответов из базы данных.
    public List<String> getQuestionAndAnswer(int id) {
        List<String> list = new ArrayList<>();

        Cursor cursor = database.query("QuestionAndAnswers", new String[] {"Question", "Answer1", "Answer2", "Answer3"},
                "_id = ?", new String[] {Integer.toString(id)}, null, null, null);
        // With no matching row, moveToFirst is false and the list stays empty. Otherwise indexes 0
        // to 3 are Question, Answer1, Answer2 and Answer3, in projection order.
        if (cursor.moveToFirst()) {
            for (int i = 0; i < 4; i++) {
                list.add(cursor.getString(i));
            }
        }
        cursor.close();
        return list;
    }

    //Чтение типов характера из базы данных.
    public List<String> getType(int id_type) {
        List<String> listType = new ArrayList<>();

        Cursor cursor_type = database.query("Types", new String[] {"type_name", "type_text", "type_image"},
                "_id = ?", new String[] {Integer.toString(id_type)}, null, null, null);

        // Same pattern with three columns: index 0 is the name, 1 the text and 2 the image,
        // matching the projection.
        if (cursor_type.moveToFirst()) {
            for (int i = 0; i < 3; i++) {
                listType.add(cursor_type.getString(i));
            }
        }
        cursor_type.close();
        return listType;
    }


}
