package backend;

import java.util.Map;

/** Agent (B2B) operations: the API token, the white-label configuration, agent sign-in and reports. */
final class AgentOps {

    private AgentOps() {
    }

    static void register(Map<String, Backend.Operation> operations, Map<String, Backend.Page> pages) {
    }
}
