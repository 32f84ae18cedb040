/*
 * A fragment with no members of its own; Fragment's defaults apply.
 */
package com.pritefen.article

import androidx.fragment.app.Fragment

class ArticleFragment : Fragment()
