// Stand-in server (see StandInServer): the store it keeps in memory, rows as ordered maps, plus the reference data
// read from data.json.
package standin.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {

    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, Long> ids = new HashMap<>();
    public final Map<String, Object> data;

    Store(Map<String, Object> data) {
        this.data = data;
    }

    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public long nextId(String table) {
        long id = ids.getOrDefault(table, 0L) + 1;
        ids.put(table, id);
        return id;
    }

    /** Adds a row with a fresh string id under idKey and returns it. */
    public Map<String, Object> insert(String table, String idKey, Map<String, Object> row) {
        row.put(idKey, String.valueOf(nextId(table)));
        table(table).add(row);
        return row;
    }

    public Map<String, Object> find(String table, Predicate<Map<String, Object>> test) {
        for (Map<String, Object> row : table(table)) {
            if (test.test(row)) {
                return row;
            }
        }
        return null;
    }

    public List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (test.test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The rows of one page (pages count from 1) of a list. */
    public static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** Reference data of data.json, e.g. dataList("provinces"). */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> dataList(String key) {
        Object list = data.get(key);
        return list == null ? new ArrayList<>() : (List<Map<String, Object>>) list;
    }

    /** A new ordered row from key/value pairs. */
    public static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            row.put((String) keyValues[i], keyValues[i + 1]);
        }
        return row;
    }
}
