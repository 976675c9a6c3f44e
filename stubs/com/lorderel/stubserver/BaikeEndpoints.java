// Stand-in backend (the app's own servers can't be had here): the chemical encyclopedia (compound entries and their
// sections), bookmarks of entries, and the legacy dictionary (hot CAS numbers, search, collect list).
package com.lorderel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import static com.lorderel.stubserver.CircleEndpoints.str;

/**
 * The encyclopedia's reference data is the small set of compounds in {@link #COMPOUNDS}; each section list of an
 * entry (spectra, analyses, syntheses, customs, precursors, products, toxicities) is paged from it. Bookmarks are kept
 * per user in list(uid, "baike_favorites"); views and searches are counted to rank the hot lists.
 */
public final class BaikeEndpoints {

    /** Compounds: names, structure, properties and the sections of each entry. */
    static final String COMPOUNDS = """
            [{"id":"1001","cas":"64-17-5","cnName":"乙醇","enName":"Ethanol","cnNameAlias":["酒精","无水乙醇"],
              "enNameAlias":["Ethyl alcohol","Alcohol"],
              "molStruc":{"formula":"C2H6O","molWeight":"46.07","exactMass":"46.0419","logp":"-0.31","psa":"20.23"},
              "description":"乙醇是无色透明、易挥发、易燃的液体，有酒的气味，能与水以任意比互溶。",
              "properties":{"熔点":"-114.1 °C","沸点":"78.3 °C","密度":"0.789 g/cm³","闪点":"13 °C"},
              "safe":{"危险标志":"GHS02,GHS07","危险性描述":"H225 高度易燃液体和蒸气；H319 造成严重眼刺激","危险性防范说明":"P210 远离热源、火花、明火"},
              "use":{"用途":"用作溶剂、消毒剂和燃料，也是制取乙酸、乙酸乙酯等的原料。"},
              "msds":[{"title":"乙醇 MSDS","fileContent":"<h3>急救措施</h3><p>吸入：移至新鲜空气处。眼睛接触：用大量水冲洗。</p>"}],
              "spectra":[{"name":"1H NMR","title":"1H NMR (CDCl3)","type":"nmr","subType":"1H","sort":"1","image":"ethanol_1h.png","beforeContent":"400 MHz, CDCl3","afterContent":"δ 3.69 (q, 2H), 2.61 (s, 1H), 1.22 (t, 3H)"},
                         {"name":"13C NMR","title":"13C NMR (CDCl3)","type":"nmr","subType":"13C","sort":"2","image":"ethanol_13c.png","beforeContent":"100 MHz, CDCl3","afterContent":"δ 58.0, 18.1"}],
              "analyses":[{"title":"气相色谱","columnTypeCn":"毛细管柱","temprCtrlMethodCn":"恒温","activePhase":"DB-1","temperature":"60 °C","retentionIndex":"427","comment":"","reference":"NIST"}],
              "customs":[{"hscodeNo":"2207100000","country":"CN","chCountry":"中国","modifyTime":"1546300800000"}],
              "customsDetails":[{"titel":"商品名称","content":"未改性乙醇，按容量计浓度在80%及以上"},{"titel":"计量单位","content":"千克/升"}],
              "precursors":[{"cas":"74-85-1","name":"乙烯","rate":"95%"}],
              "products":["1002","1003"],
              "syntheses":[{"up":[{"cas":"74-85-1","name":"乙烯"}],"down":["1001"],"routeRate":"95%","routeConditions":"H3PO4, 300 °C"}],
              "toxicities":[{"secondCategoryCn":"急性毒性","typeOfTestCn":"LD50","routeOfExposureCn":"经口","speciesObservedCn":"大鼠","toxicStr":"7060 mg/kg","reference":"RTECS"}]},
             {"id":"1002","cas":"64-19-7","cnName":"乙酸","enName":"Acetic acid","cnNameAlias":["醋酸","冰醋酸"],
              "enNameAlias":["Ethanoic acid","Glacial acetic acid"],
              "molStruc":{"formula":"C2H4O2","molWeight":"60.05","exactMass":"60.0211","logp":"-0.17","psa":"37.30"},
              "description":"乙酸是无色液体，有强烈刺激性酸味，纯品在低于16.6 °C时凝结成冰状固体。",
              "properties":{"熔点":"16.6 °C","沸点":"117.9 °C","密度":"1.049 g/cm³","闪点":"39 °C"},
              "safe":{"危险标志":"GHS02,GHS05","危险性描述":"H226 易燃液体和蒸气；H314 造成严重皮肤灼伤和眼损伤","危险性防范说明":"P280 戴防护手套、防护眼罩"},
              "use":{"用途":"用于制造乙酸乙酯、醋酸纤维和醋酸乙烯，也用作溶剂和食品酸味剂。"},
              "msds":[{"title":"乙酸 MSDS","fileContent":"<h3>急救措施</h3><p>皮肤接触：立即脱去污染的衣着，用大量流动清水冲洗。</p>"}],
              "spectra":[{"name":"1H NMR","title":"1H NMR (CDCl3)","type":"nmr","subType":"1H","sort":"1","image":"acetic_1h.png","beforeContent":"400 MHz, CDCl3","afterContent":"δ 11.4 (s, 1H), 2.10 (s, 3H)"},
                         {"name":"13C NMR","title":"13C NMR (CDCl3)","type":"nmr","subType":"13C","sort":"2","image":"acetic_13c.png","beforeContent":"100 MHz, CDCl3","afterContent":"δ 178.0, 20.8"}],
              "analyses":[{"title":"气相色谱","columnTypeCn":"毛细管柱","temprCtrlMethodCn":"程序升温","activePhase":"DB-1","temperature":"40-200 °C","retentionIndex":"610","comment":"","reference":"NIST"}],
              "customs":[{"hscodeNo":"2915211900","country":"CN","chCountry":"中国","modifyTime":"1546300800000"}],
              "customsDetails":[{"titel":"商品名称","content":"冰乙酸（冰醋酸）"},{"titel":"计量单位","content":"千克"}],
              "precursors":["1001"],
              "products":["1003"],
              "syntheses":[{"up":["1001"],"down":["1002"],"routeRate":"90%","routeConditions":"O2, 催化剂"}],
              "toxicities":[{"secondCategoryCn":"急性毒性","typeOfTestCn":"LD50","routeOfExposureCn":"经口","speciesObservedCn":"大鼠","toxicStr":"3310 mg/kg","reference":"RTECS"}]},
             {"id":"1003","cas":"141-78-6","cnName":"乙酸乙酯","enName":"Ethyl acetate","cnNameAlias":["醋酸乙酯"],
              "enNameAlias":["Ethyl ethanoate"],
              "molStruc":{"formula":"C4H8O2","molWeight":"88.11","exactMass":"88.0524","logp":"0.73","psa":"26.30"},
              "description":"乙酸乙酯是无色透明液体，有水果香味，易挥发，微溶于水。",
              "properties":{"熔点":"-83.6 °C","沸点":"77.1 °C","密度":"0.902 g/cm³","闪点":"-4 °C"},
              "safe":{"危险标志":"GHS02,GHS07","危险性描述":"H225 高度易燃液体和蒸气；H336 可能引起昏昏欲睡或眩晕","危险性防范说明":"P233 保持容器密闭"},
              "use":{"用途":"用作涂料、油墨和胶黏剂的溶剂，也用于香精香料。"},
              "msds":[{"title":"乙酸乙酯 MSDS","fileContent":"<h3>急救措施</h3><p>吸入：迅速脱离现场至空气新鲜处。</p>"}],
              "spectra":[{"name":"1H NMR","title":"1H NMR (CDCl3)","type":"nmr","subType":"1H","sort":"1","image":"etoac_1h.png","beforeContent":"400 MHz, CDCl3","afterContent":"δ 4.12 (q, 2H), 2.04 (s, 3H), 1.26 (t, 3H)"},
                         {"name":"13C NMR","title":"13C NMR (CDCl3)","type":"nmr","subType":"13C","sort":"2","image":"etoac_13c.png","beforeContent":"100 MHz, CDCl3","afterContent":"δ 171.1, 60.4, 21.0, 14.2"}],
              "analyses":[{"title":"气相色谱","columnTypeCn":"毛细管柱","temprCtrlMethodCn":"恒温","activePhase":"DB-1","temperature":"60 °C","retentionIndex":"604","comment":"","reference":"NIST"}],
              "customs":[{"hscodeNo":"2915310000","country":"CN","chCountry":"中国","modifyTime":"1546300800000"}],
              "customsDetails":[{"titel":"商品名称","content":"乙酸乙酯"},{"titel":"计量单位","content":"千克"}],
              "precursors":["1001","1002"],
              "products":[],
              "syntheses":[{"up":["1001","1002"],"down":["1003"],"routeRate":"95%","routeConditions":"H2SO4, 回流"}],
              "toxicities":[{"secondCategoryCn":"急性毒性","typeOfTestCn":"LD50","routeOfExposureCn":"经口","speciesObservedCn":"大鼠","toxicStr":"5620 mg/kg","reference":"RTECS"}]}]
            """;
    /** How many items of a section the entry itself shows; the rest is on the section's own screen. */
    static final int PREVIEW = 2;

    private static final List<JsonObject> compounds = new ArrayList<>();

    static {
        for (JsonElement e : new JsonParser().parse(COMPOUNDS).getAsJsonArray()) {
            compounds.add(e.getAsJsonObject());
        }
    }

    private BaikeEndpoints() {
    }

    static void register(StubBackend b) {
        Store s = b.store;
        Map<String, Integer> views = s.bag("baike_views", ConcurrentHashMap::new);
        Map<String, Integer> searches = s.bag("baike_searches", ConcurrentHashMap::new);

        b.route("GET", "/1.0/compound/info", c -> {
            JsonObject m = compound(c.param("id"));
            return m == null ? Envelopes.error(404, "词条不存在") : Envelopes.obj("compound", compoundJson(m), "extra", extra(c, m));
        });
        b.route("GET", "/1.0/compound/baike/info", c -> {
            JsonObject m = compound(c.param("id"));
            if (m == null) return Envelopes.error(404, "词条不存在");
            views.merge(str(m, "id"), 1, Integer::sum);
            return Envelopes.obj("compound", compoundJson(m), "extra", extra(c, m), "baike_info", baikeInfo(m));
        });
        b.route("GET", "/1.0/compound/spectra", c -> section(c, "spectra", m -> list(m, "spectra")));
        b.route("GET", "/1.0/compound/analyses", c -> section(c, "analyses", m -> list(m, "analyses")));
        b.route("GET", "/1.0/compound/toxicities", c -> section(c, "toxicities", m -> list(m, "toxicities")));
        b.route("GET", "/1.0/compound/customs", c -> section(c, "customs", m -> list(m, "customs")));
        b.route("GET", "/1.0/compound/precursors", c -> section(c, "precursors", m -> refs(m.getAsJsonArray("precursors"))));
        b.route("GET", "/1.0/compound/products", c -> section(c, "products", m -> refs(m.getAsJsonArray("products"))));
        b.route("GET", "/1.0/compound/syntheses", c -> section(c, "syntheses", BaikeEndpoints::syntheses));
        b.route("GET", "/1.0/compound/customs/details", c -> {
            JsonObject m = compound(c.param("compound_id"));
            if (m == null) return Envelopes.error(404, "词条不存在");
            boolean known = list(m, "customs").stream().anyMatch(d -> str(d, "country").equals(c.param("country"))
                    && str(d, "hscodeNo").equals(c.param("hscodeNo")));
            return Envelopes.obj("details", known ? m.getAsJsonArray("customsDetails") : new JsonArray());
        });

        b.route("POST", "/1.0/favorites/baike", c -> {
            if (c.user() == null) return Envelopes.error(401, "请先登录");
            JsonObject m = compound(c.param("mol_id"));
            if (m == null) return Envelopes.error(404, "词条不存在");
            List<JsonObject> favorites = s.list(c.user(), "baike_favorites");
            if (favorites.stream().noneMatch(f -> str(f, "mol_id").equals(str(m, "id")))) {
                favorites.add(0, Envelopes.obj("mol_id", str(m, "id"), "add_time", CircleEndpoints.now()));
            }
            return Envelopes.obj("ok", true);
        });
        b.route("DELETE", "/1.0/favorites/baike", c -> {
            if (c.user() == null) return Envelopes.error(401, "请先登录");
            List<String> ids = Arrays.asList(c.param("mol_ids", "").split(","));
            s.list(c.user(), "baike_favorites").removeIf(f -> ids.contains(str(f, "mol_id")));
            return Envelopes.obj("ok", true);
        });
        b.route("GET", "/1.0/favorites/baike/status", c -> {
            JsonObject status = new JsonObject();
            for (String id : c.param("mol_ids", "").split(",")) {
                if (id.isEmpty()) continue;
                status.addProperty(id, favorite(s, c.user(), id) ? 1 : 0);
            }
            return Envelopes.obj("ok", true, "status", status);
        });
        b.route("GET", "/1.0/favorites/baike", c -> bookmarks(s, c.user()));
        b.route("GET", "/1.0/favorites/baike/list", c -> bookmarks(s, c.param("uid")));

        b.route("POST", "/appapi.php?c=cas&a=index", c -> {
            List<JsonObject> hot = compounds.stream()
                    .sorted(Comparator.comparingInt((JsonObject m) -> views.getOrDefault(str(m, "id"), 0)).reversed())
                    .collect(Collectors.toList());
            JsonArray chemicals = new JsonArray();
            JsonArray hotCas = new JsonArray();
            for (JsonObject m : hot) {
                chemicals.add(wikiInfo(m));
                hotCas.add(Envelopes.obj("cas", str(m, "cas")));
            }
            return Envelopes.ok(Envelopes.obj("hot_chemicals", chemicals, "hot_search", hotCas));
        });
        b.route("POST", "/appapi.php?c=search&a=index", c -> {
            List<String> words = searches.entrySet().stream()
                    .sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                    .map(Map.Entry::getKey).limit(10).collect(Collectors.toList());
            return Envelopes.ok(Envelopes.obj("hot_search", words));
        });
        b.route("POST", "/appapi.php?c=search&a=result_21", c -> {
            String keyword = c.param("keyword", "").trim();
            if (keyword.isEmpty()) return Envelopes.fail(40001, "请输入搜索内容");
            searches.merge(keyword, 1, Integer::sum);
            List<JsonObject> hits = compounds.stream().filter(m -> matches(m, keyword)).collect(Collectors.toList());
            int size = 20;
            int page = Math.max(1, c.intParam("page", 1));
            JsonArray results = new JsonArray();
            hits.stream().skip((long) (page - 1) * size).limit(size).forEach(m -> results.add(wikiInfo(m)));
            return Envelopes.ok(Envelopes.obj("is_jump", 0, "total_page", (hits.size() + size - 1) / size, "result_list", results));
        });
        b.route("POST", "/appapi.php?c=cas&a=moldata", c -> {
            JsonObject m = compound(c.param("mol_id"));
            if (m == null) return Envelopes.fail(40004, "词条不存在");
            JsonObject info = wikiInfo(m);
            for (String section : new String[]{"basic", "properties", "safetyinfo", "toxic", "customs", "synthesis", "hnmr", "msds", "use", "precursor"}) {
                info.addProperty(section, true);
            }
            info.addProperty("allow_inquiry", 1);
            return Envelopes.ok(info);
        });
        b.route("POST", "/appapi.php?c=collect&a=add", c -> {
            if (c.user() == null || compound(c.param("mol_id")) == null) return Envelopes.fail(40004, "收藏失败");
            if (!favorite(s, c.user(), c.param("mol_id"))) {
                s.list(c.user(), "baike_favorites").add(0, Envelopes.obj("mol_id", c.param("mol_id"), "add_time", CircleEndpoints.now()));
            }
            return Envelopes.ok(null);
        });
        b.route("POST", "/appapi.php?c=collect&a=cancel", c -> {
            if (c.user() == null) return Envelopes.fail(40100, "请先登录");
            List<String> ids = Arrays.asList(c.param("mol_id", "").split(","));
            s.list(c.user(), "baike_favorites").removeIf(f -> ids.contains(str(f, "mol_id")));
            return Envelopes.ok(null);
        });
        b.route("POST", "/appapi.php?c=collect&a=check", c -> Envelopes.ok(Envelopes.obj("collected", favorite(s, c.user(), c.param("mol_id")))));
        b.route("POST", "/appapi.php?c=collect&a=my", c -> {
            int size = 20;
            int page = Math.max(1, c.intParam("page", 1));
            JsonArray out = new JsonArray();
            if (c.user() != null) {
                s.list(c.user(), "baike_favorites").stream().skip((long) (page - 1) * size).limit(size).forEach(f -> {
                    JsonObject info = wikiInfo(compound(str(f, "mol_id")));
                    info.addProperty("add_time", str(f, "add_time"));
                    info.addProperty("allow_inquiry", 1);
                    info.addProperty("supplier_count", 0);
                    out.add(info);
                });
            }
            return Envelopes.ok(out);
        });
    }

    /** The compound of this id, or of this CAS number, or null. */
    static JsonObject compound(String idOrCas) {
        return compounds.stream().filter(m -> str(m, "id").equals(idOrCas) || str(m, "cas").equals(idOrCas))
                .findFirst().orElse(null);
    }

    static boolean matches(JsonObject m, String keyword) {
        String k = keyword.toLowerCase();
        String names = (str(m, "cas") + " " + str(m, "cnName") + " " + str(m, "enName") + " "
                + m.getAsJsonArray("cnNameAlias") + " " + m.getAsJsonArray("enNameAlias")).toLowerCase();
        return names.contains(k);
    }

    static boolean favorite(Store s, String uid, String molId) {
        return uid != null && s.list(uid, "baike_favorites").stream().anyMatch(f -> str(f, "mol_id").equals(molId));
    }

    static JsonObject bookmarks(Store s, String uid) {
        JsonArray out = new JsonArray();
        if (uid != null) {
            for (JsonObject f : s.list(uid, "baike_favorites")) {
                JsonObject m = compound(str(f, "mol_id"));
                out.add(Envelopes.obj("mol_id", str(m, "id"), "name_zh", str(m, "cnName"), "cas_no", str(m, "cas"),
                        "img", structImage(m)));
            }
        }
        return Envelopes.obj("baikes", out);
    }

    static JsonObject compoundJson(JsonObject m) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "cas", "cnName", "enName", "cnNameAlias", "enNameAlias", "molStruc"}) {
            out.add(key, m.get(key));
        }
        out.addProperty("structImage", structImage(m));
        return out;
    }

    static JsonObject wikiInfo(JsonObject m) {
        return Envelopes.obj("mol_id", str(m, "id"), "name_cn", str(m, "cnName"), "mol_name", str(m, "enName"),
                "pic_url", structImage(m), "cas_no", str(m, "cas"), "formula", str(m.getAsJsonObject("molStruc"), "formula"),
                "zh_synonyms", join(m.getAsJsonArray("cnNameAlias")), "en_synonyms", join(m.getAsJsonArray("enNameAlias")),
                "supplier_count", 0);
    }

    static String join(JsonArray array) {
        List<String> out = new ArrayList<>();
        array.forEach(e -> out.add(e.getAsString()));
        return String.join(";", out);
    }

    /** Where the compound's structure image lives on this server (no image is kept, so it answers 404). */
    static String structImage(JsonObject m) {
        return System.getProperty(StubBackend.PROPERTY, "") + "/img/compound/" + str(m, "id") + ".png";
    }

    static JsonObject extra(Call c, JsonObject m) {
        String host = System.getProperty(StubBackend.PROPERTY, "");
        return Envelopes.obj("share_url", host + "/web/share/compound?id=" + str(m, "id"),
                "nmr", Envelopes.obj("image_base_url", host + "/nmr/nmr_image/"));
    }

    static List<JsonObject> list(JsonObject m, String key) {
        List<JsonObject> out = new ArrayList<>();
        m.getAsJsonArray(key).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    /** Compound references (an id of the set, or a {cas, name} of a compound outside it) as list rows. */
    static List<JsonObject> refs(JsonArray refs) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : refs) {
            JsonObject m = e.isJsonPrimitive() ? compound(e.getAsString()) : null;
            JsonObject ref = m != null ? Envelopes.obj("id", str(m, "id"), "cas", str(m, "cas"), "name", str(m, "cnName"),
                    "structImage", structImage(m), "buyCompound", false)
                    : Envelopes.obj("id", "", "cas", str(e.getAsJsonObject(), "cas"), "name", str(e.getAsJsonObject(), "name"),
                    "structImage", "", "buyCompound", false);
            ref.addProperty("rate", e.isJsonObject() ? str(e.getAsJsonObject(), "rate") : "");
            out.add(ref);
        }
        return out;
    }

    static List<JsonObject> syntheses(JsonObject m) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject route : list(m, "syntheses")) {
            out.add(Envelopes.obj("id", str(m, "id"), "cas", str(m, "cas"), "upRoute", refs(route.getAsJsonArray("up")),
                    "downRoute", refs(route.getAsJsonArray("down")), "routeRate", str(route, "routeRate"),
                    "routeConditions", str(route, "routeConditions")));
        }
        return out;
    }

    /** One page of a section of the compound given as compound_id, under the section's own key. */
    static Object section(Call c, String key, java.util.function.Function<JsonObject, List<JsonObject>> rows) {
        JsonObject m = compound(c.param("compound_id"));
        if (m == null) return Envelopes.error(404, "词条不存在");
        List<JsonObject> all = rows.apply(m);
        int size = Math.max(1, c.intParam("size", 20));
        int page = Math.max(1, c.intParam("page", 1));
        List<JsonObject> rowsOfPage = all.stream().skip((long) (page - 1) * size).limit(size).collect(Collectors.toList());
        return Envelopes.obj(key, rowsOfPage, "size", String.valueOf(all.size()));
    }

    /** The entry's sections: text sections as title-to-text objects, list sections with a preview and their size. */
    static JsonObject baikeInfo(JsonObject m) {
        JsonObject info = new JsonObject();
        info.add("description", Envelopes.obj("data", List.of(Envelopes.obj("描述", str(m, "description")))));
        for (String key : new String[]{"properties", "safe", "use"}) {
            JsonArray data = new JsonArray();
            for (Map.Entry<String, JsonElement> e : m.getAsJsonObject(key).entrySet()) {
                data.add(Envelopes.obj(e.getKey(), e.getValue()));
            }
            info.add(key, Envelopes.obj("data", data));
        }
        info.add("msds", Envelopes.obj("data", m.getAsJsonArray("msds")));
        putSection(info, "spectrum", list(m, "spectra"));
        putSection(info, "analysis", list(m, "analyses"));
        putSection(info, "synthesis", syntheses(m));
        putSection(info, "import", list(m, "customs"));
        putSection(info, "precursor", refs(m.getAsJsonArray("precursors")));
        putSection(info, "downstream", refs(m.getAsJsonArray("products")));
        putSection(info, "toxicity", list(m, "toxicities"));
        return info;
    }

    private static void putSection(JsonObject info, String key, List<JsonObject> rows) {
        if (rows.isEmpty()) return;
        info.add(key, Envelopes.obj("data", rows.subList(0, Math.min(PREVIEW, rows.size())), "size", String.valueOf(rows.size())));
    }
}
