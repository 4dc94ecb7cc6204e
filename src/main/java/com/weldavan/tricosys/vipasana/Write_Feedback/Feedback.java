/*
 * Reuses the whole Enquiry mail screen and changes only titleId, which sets the toolbar subtitle,
 * page heading and mail subject.
 */
package com.weldavan.tricosys.vipasana.Write_Feedback;

import com.weldavan.tricosys.vipasana.Enquiry.Enquiry;
import com.weldavan.tricosys.vipasana.R;

/**
 * The Enquiry screen under the Feedback title, so the mail's subject says Feedback.
 */
public class Feedback extends Enquiry {

    @Override
    protected int titleId() {
        return R.string.titleFeedback;
    }
}
