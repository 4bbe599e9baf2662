// Stands in for the operator's help service: GET /HeplService/webresources/api/Hepl/<id> answers
// the topic's items [{urlImage}], images served by the stand-in itself, from stubs/server/data/help.json.
package backend;

import backend.Backend.Reply;

import java.io.IOException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;

final class Help {
    static final String PATH = "/HeplService/webresources/api/Hepl/";

    private final Map<String, ArrayNode> topics = new HashMap<>();

    Help(String base, Path data) throws IOException {
        for (JsonNode t : Backend.read(data.resolve("help.json"))) {
            ArrayNode items = Backend.JSON.createArrayNode();
            for (JsonNode image : t.path("images")) {
                items.addObject().put("urlImage", base + image.asText());
            }
            topics.put(t.path("id").asText(), items);
        }
    }

    /** The items of topic <id> (the path's last part), or null when there is no such topic. */
    Reply topic(String id) {
        ArrayNode items = topics.get(id);
        return items == null ? null : Reply.json(items);
    }
}
