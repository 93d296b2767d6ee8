package com.galnera.mylibrary.widget.pictureselector

/** Avatar pictures: the same re-encoding as [ImageFileCompressEngine], down to 480 px. */
class AvatarCompressEngine : ImageFileCompressEngine(480)
