/*
 * A ViewModel that only holds the ReadLaterRepository it is given.
 */
package jb

import androidx.lifecycle.ViewModel
import readlater.articles.compose.ReadLaterRepository

class h_2(val readLaterRepository: ReadLaterRepository) : ViewModel()
