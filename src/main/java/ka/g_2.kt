/*
 * A ViewModel that only holds the live-feed UseCase it is given.
 */
package ka

import androidx.lifecycle.ViewModel

class g_2(val useCase: UseCase) : ViewModel()
