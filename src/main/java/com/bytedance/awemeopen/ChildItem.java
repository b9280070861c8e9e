package com.bytedance.awemeopen;

/**
 * Feed item built from a parent item. Its cid is the parent cid, "-", then index, for example
 * "c1-2".
 */
public class ChildItem extends FeedItem {

    public int index;

    public String childIds = "";

    public String parentId;

    public boolean visible = true;

    public int totalCount;

    public int depth;

    public int childCount;

    public long lastIndex;

    public ChildItem(FeedItem parent, int index) {
        this.index = index;
        this.setDisplayIndex(11);
        this.parentId = parent.cid;
        this.cid = parentId + "-" + index;

        // childIds joins the reply cids with commas, for example "a,b,c". totalCount prefers
        // getReplyCollapseCount and falls back to the reply count. lastIndex is size - 1, clamped
        // to 0 when the list is empty.
        if (parent.replyComment != null) {
            final int size = parent.replyComment.size();
            final StringBuilder builder = new StringBuilder();
            for (int i = 0; i < size; i++) {
                if (i > 0) {
                    builder.append(",");
                }
                builder.append(parent.replyComment.get(i).cid);
            }
            this.childIds = builder.toString();

            Integer collapseCount = parent.getReplyCollapseCount();
            if (collapseCount != null) {
                this.totalCount = collapseCount;
            } else {
                this.totalCount = size;
            }
            this.lastIndex = Math.max(0, size - 1);
            this.childCount = size;
        }

        // setTimestamp writes replyCommentTotal, so this copies the parent's value.
        this.setTimestamp(parent.replyCommentTotal);
    }

    public void setTimestamp(long ts) {
        this.replyCommentTotal = ts;
    }

    public long getTimestamp() {
        return replyCommentTotal;
    }

}
