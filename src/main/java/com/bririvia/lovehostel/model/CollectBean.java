/*
 * Describes one list payload of collected entries, each row carrying the ids and display fields
 * needed to show and reopen it. Every field is a string with a getter only, so nothing here
 * assigns them; their values come from deserializing the response.
 */
package com.bririvia.lovehostel.model;

import java.util.List;

/**
 * Collected entries; type "1" is a hotel room, anything else a food store.
 */
public class CollectBean extends StatusResponse<List<CollectBean.DataBean>> {
    public static class DataBean {
        private String collect_id;
        private String room_id;
        private String type;
        private String name;
        private String pics;
        private String distance;

        public String getCollect_id() {
            return collect_id;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getPics() {
            return pics;
        }

        public String getDistance() {
            return distance;
        }
    }
}
