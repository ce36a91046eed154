// Stand-in for the Pinduoduo ad SDK's feed-ad data: template id, video url, title and description.
package com.xunmeng.amiibo.feedsAD;

public class FeedsAdvertData {
    private final String templateId;
    private final String videoUrl;
    private final String title;
    private final String description;

    public FeedsAdvertData(String templateId, String videoUrl, String title, String description) {
        this.templateId = templateId;
        this.videoUrl = videoUrl;
        this.title = title;
        this.description = description;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
