/*
 * Part of the API stand-in (see ApiServer): one kind of record kept in memory, each a map of its
 * JSON fields with a numeric "id".
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Table {

    static final int PAGE_SIZE = 10;

    public final List<Map<String, Object>> rows = new ArrayList<>();
    /** When each record (by id) was added; the statistics count by it. */
    public final Map<Long, java.util.Date> created = new java.util.HashMap<>();
    private long nextId = 1;

    /** Adds a record made of the named fields of the request (absent ones stay out, blank text stays blank). */
    public Map<String, Object> add(Map<String, String> params, String... fields) {
        Map<String, Object> row = new LinkedHashMap<>();
        created.put(nextId, new java.util.Date());
        row.put("id", nextId++);
        copy(params, row, fields);
        rows.add(row);
        return row;
    }

    public Map<String, Object> add(Map<String, Object> values) {
        Map<String, Object> row = new LinkedHashMap<>();
        created.put(nextId, new java.util.Date());
        row.put("id", nextId++);
        row.putAll(values);
        rows.add(row);
        return row;
    }

    /** Fields the app reads as numbers or times: sent blank, they are kept as null. */
    static final java.util.Set<String> NOT_TEXT = java.util.Set.of("sort", "companyId", "deptId", "xh", "isActive",
            "isNeedAudit", "members", "leaderId", "userId", "startTime", "endTime", "type");

    static void copy(Map<String, String> params, Map<String, Object> row, String... fields) {
        for (String field : fields) {
            if (params.containsKey(field)) {
                String value = params.get(field);
                row.put(field, value.isEmpty() && NOT_TEXT.contains(field) ? null : value);
            }
        }
    }

    public Map<String, Object> get(long id) throws ApiServer.ApiException {
        for (Map<String, Object> row : rows) {
            if (((Number) row.get("id")).longValue() == id) {
                return row;
            }
        }
        throw new ApiServer.ApiException("记录不存在");
    }

    public void remove(long id) throws ApiServer.ApiException {
        rows.remove(get(id));
    }

    public List<Map<String, Object>> where(Predicate<Map<String, Object>> filter) {
        return rows.stream().filter(filter).collect(Collectors.toList());
    }

    /** One page of the rows: the page number is the token ("" or absent: the first). */
    public static Map<String, Object> page(List<?> rows, String token) {
        int page = token == null || token.isEmpty() ? 1 : Integer.parseInt(token);
        int from = Math.min((page - 1) * PAGE_SIZE, rows.size());
        int to = Math.min(from + PAGE_SIZE, rows.size());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("items", new ArrayList<>(rows.subList(from, to)));
        result.put("nextPageToken", to < rows.size() ? String.valueOf(page + 1) : null);
        return result;
    }

    /** Whether any field of the row contains the keyword (a blank keyword matches all). */
    public static boolean matches(Map<String, Object> row, String keyword) {
        return keyword == null || keyword.isEmpty()
                || row.values().stream().anyMatch(v -> v != null && String.valueOf(v).contains(keyword));
    }
}
