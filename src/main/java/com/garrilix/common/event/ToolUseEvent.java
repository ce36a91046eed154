package com.garrilix.common.event;

/** Posted when a tool of the given AI type was used. */
public class ToolUseEvent {
    private final int aiType;

    public ToolUseEvent(int aiType) {
        this.aiType = aiType;
    }

    public int getAiType() {
        return aiType;
    }
}
