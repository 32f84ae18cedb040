package com.pritefen.article.collections

import androidx.fragment.app.Fragment

class CollectionsFragment : Fragment()

class CollectionsArticleFragment : Fragment()
