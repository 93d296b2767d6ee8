/*
 * Each alias is only a second name for the same type, so values pass between code that uses either
 * name with no conversion or wrapper.
 */
package com.galnera.application.ui.index1.publish

// The names PublishActivity uses for its helpers, which are in this package under other names.
typealias PublishActivityPhotoListener = PublishPictureChoiceListener
typealias PublishActivityVideoListener = PublishVideoChoiceListener
typealias PublishActivityPrivacyListener = PublishPrivacyListener
typealias PublishRequestListener = PublishCallback
typealias LatestBaseConfigListener = BaseConfigCallback
typealias TopicBindView = AddTopicDialogBinder
