/*
 * A ViewModel that only holds the GameRepository it is given.
 */
package ja

import androidx.lifecycle.ViewModel
import game.GameRepository

class e_2(val gameRepository: GameRepository) : ViewModel()
